// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.io.IOException;

/** The input, over a CodedInputStream. */
public final class f {
    private final CodedInputStream d;

    private f(CodedInputStream d) {
        this.d = d;
    }

    /** Parses all of in as one top-level message. */
    static <M> M a(CodedInputStream in, v<M> parser) throws m {
        M message = parser.a(new f(in), i.a);
        try {
            in.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            throw new m(e.getMessage());
        }
        return message;
    }

    /** The next tag, 0 at the end. */
    public int a() throws IOException {
        return d.readTag();
    }

    public int g() throws IOException {
        return d.readInt32();
    }

    public long f() throws IOException {
        return d.readInt64();
    }

    public long s() throws IOException {
        return d.readSInt64();
    }

    public int o() throws IOException {
        return d.readEnum();
    }

    public String l() throws IOException {
        return d.readStringRequireUtf8();
    }

    public e m() throws IOException {
        return new e(d.readBytes());
    }

    /** Skips the field of this tag; false for an end-group tag. */
    public boolean b(int tag) throws IOException {
        return d.skipField(tag);
    }

    /** A length-delimited nested message. */
    public <M> M a(v<M> parser, i registry) throws IOException {
        int limit = d.pushLimit(d.readRawVarint32());
        M message = parser.a(this, registry);
        d.checkLastTagWas(0);
        d.popLimit(limit);
        return message;
    }
}
