// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.io.IOException;

/** The parse exception. */
public class m extends IOException {
    public m(String message) {
        super(message);
    }

    /** Names the message being parsed; returns this exception. */
    public final m a(t message) {
        return this;
    }
}
