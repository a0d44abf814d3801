// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.io.IOException;

/** The output, over a CodedOutputStream; the static members compute sizes. */
public final class g {
    private final CodedOutputStream d;

    g(CodedOutputStream d) {
        this.d = d;
    }

    public void a(int field, String value) throws IOException {
        d.writeString(field, value);
    }

    public void a(int field, long value) throws IOException {
        d.writeInt64(field, value);
    }

    public void a(int field, e value) throws IOException {
        d.writeBytes(field, value.d);
    }

    public void a(int field, k<?, ?> value) throws IOException {
        d.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        d.writeUInt32NoTag(value.f());
        value.a(this);
    }

    public void b(int field, int value) throws IOException {
        d.writeInt32(field, value);
    }

    public void c(int field, long value) throws IOException {
        d.writeSInt64(field, value);
    }

    public void d(int field, int value) throws IOException {
        d.writeEnum(field, value);
    }

    public static int b(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int b(String value) {
        return CodedOutputStream.computeStringSizeNoTag(value);
    }

    public static int b(int field, e value) {
        return CodedOutputStream.computeBytesSize(field, value.d);
    }

    public static int b(e value) {
        return CodedOutputStream.computeBytesSizeNoTag(value.d);
    }

    public static int b(int field, k<?, ?> value) {
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(value.f()) + value.f();
    }

    public static int e(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int e(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int g(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    public static int g(int field, long value) {
        return CodedOutputStream.computeSInt64Size(field, value);
    }
}
