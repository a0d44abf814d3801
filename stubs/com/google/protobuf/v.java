// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.io.InputStream;

/** A message parser. */
public interface v<M> {
    /** Reads a message up to the input's end or limit (how nested messages are read). */
    M a(f input, i registry) throws m;

    default M parseFrom(byte[] data) throws m {
        return f.a(CodedInputStream.newInstance(data), this);
    }

    /** Reads the whole stream as one message. */
    default M parseFrom(InputStream in) throws m {
        return f.a(CodedInputStream.newInstance(in), this);
    }
}
