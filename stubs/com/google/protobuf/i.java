// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

/** Extension registry: messages only pass it on, so it holds nothing. */
public final class i {
    static final i a = new i();

    private i() {
    }
}
