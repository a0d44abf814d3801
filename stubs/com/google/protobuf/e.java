// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

/** Immutable bytes. */
public final class e {
    public static final e a = new e(ByteString.EMPTY);
    final ByteString d;

    e(ByteString d) {
        this.d = d;
    }

    public static e a(byte[] bytes) {
        return new e(ByteString.copyFrom(bytes));
    }

    /** Is empty. */
    public boolean c() {
        return d.isEmpty();
    }
}
