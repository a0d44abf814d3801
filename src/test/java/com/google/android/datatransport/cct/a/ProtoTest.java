/*
 * Each test builds messages of this package through their builders or parsers and compares the
 * bytes with a copy written field by field, in field-number order. w runs a W lambda into a fresh
 * buffer, so nested w calls build nested messages. c2, log and logBytes produce a matching pair of
 * message and expected bytes for any n, and the tests combine these pairs into requests, merges
 * and a response.
 */
package com.google.android.datatransport.cct.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

/** The messages against bytes written independently with the real CodedOutputStream. */
public class ProtoTest {
    interface W {
        void to(CodedOutputStream o) throws IOException;
    }

    static byte[] w(W w) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(out);
        w.to(o);
        // CodedOutputStream buffers its writes, so without flush the array would lack the tail.
        o.flush();
        return out.toByteArray();
    }

    /** A c_2 holding the ANDROID enum and the a_2 that device writes. */
    static byte[] c2(W device) throws IOException {
        return w(q -> {
            q.writeEnum(1, 4);
            q.writeByteArray(2, w(device));
        });
    }

    /** A log (f) as a caller builds it, with two events. */
    static f log(int n) {
        // Each string is its field number followed by n. For n = 1 the device gets "41", "51",
        // "81", "91", "61", "131" and "171", which logBytes writes to fields 4, 5, 8, 9, 6, 13 and
        // 17, so the bytes match only if every setter writes the field its string names.
        a_2 device = a_2.a().a(n).a("4" + n).b("5" + n).c("8" + n).d("9" + n).e("6" + n).f("13" + n).g("17" + n).f();
        f.a_2 log = f.a().a(c_2.a().a(c_2.b_2.ANDROID).a(device).f()).a(n).a(10L * n).b(-n).a(k.b_2.UNMETERED_ONLY);
        for (int j = 1; j <= 2; j++) {
            // Worked for n = 2 and j = 1: field 1 gets 1002, field 11 gets 1, field 17 gets -1,
            // field 15 gets -3, and the nested i in field 23 holds 3.
            log.a(e.a().a(1000L * j + n).a(j).b(-j).c(-n - j).a(com.google.protobuf.e.a(new byte[] {(byte) n, (byte) j}))
                    .a(i.a().a(n + j)));
        }
        return log.f();
    }

    /** log(n) as the wire format has it, fields in number order. */
    static byte[] logBytes(int n) throws IOException {
        W device = o -> {
            o.writeInt32(3, n);
            for (int field : new int[] {4, 5, 6, 8, 9, 13, 17}) {
                o.writeString(field, field + "" + n);
            }
        };
        return w(o -> {
            o.writeByteArray(1, c2(device));
            o.writeInt32(2, n);
            for (int j = 1; j <= 2; j++) {
                // j changes in the loop, so the lambda captures this effectively final copy.
                int m = j;
                o.writeByteArray(3, w(p -> {
                    p.writeInt64(1, 1000L * m + n);
                    p.writeBytes(6, ByteString.copyFrom(new byte[] {(byte) n, (byte) m}));
                    p.writeInt32(11, m);
                    p.writeSInt64(15, -n - m);
                    p.writeInt64(17, -m);
                    p.writeByteArray(23, w(q -> q.writeInt32(1, n + m)));
                }));
            }
            o.writeInt64(4, 10L * n);
            o.writeInt64(8, -n);
            o.writeEnum(9, 1);
        });
    }

    @Test
    public void writesRequestAndParsesItBack() throws IOException {
        b_2 request = b_2.a().a(log(1)).a(log(2)).f();
        byte[] bytes = request.toByteArray();
        assertArrayEquals(w(o -> {
            o.writeByteArray(1, logBytes(1));
            o.writeByteArray(1, logBytes(2));
        }), bytes);
        // The size f() computes must agree with the length actually written.
        assertEquals(bytes.length, request.f());
        assertArrayEquals(bytes, request.w().parseFrom(bytes).toByteArray());
        // Zero, empty and default values are left out.
        assertEquals(0, f.a().a(0).a(0L).b(0L).a(k.b_2.DEFAULT).f().toByteArray().length
                + e.a().a(0L).a(0).b(0L).c(0L).a(com.google.protobuf.e.a(new byte[0])).f().toByteArray().length
                + a_2.a().a(0).a("").g("").f().toByteArray().length);
    }

    @Test
    public void mergesRepeatedMessageKeepsListsSkipsUnknown() throws IOException {
        W fives = p -> {
            p.writeBytes(5, ByteString.copyFromUtf8("u"));
            p.writeBytes(5, ByteString.copyFromUtf8("w"));
        };
        // f's field 1 comes twice: the second c_2 (and its a_2) merges into the first; fields 96-99 are unknown.
        byte[] in = w(o -> o.writeByteArray(1, w(p -> {
            p.writeByteArray(1, c2(r -> {
                r.writeString(4, "x");
                r.writeString(31, "p");
            }));
            // There is one unknown field per wire type: varint, fixed32, fixed64 and
            // length-delimited. None of them appears in merged, so parsing drops them.
            p.writeUInt64(99, 5);
            p.writeFixed32(98, 6);
            p.writeFixed64(97, 7);
            p.writeString(96, "z");
            // This second field 1 holds only an a_2 in field 2, which merges into the first c_2's
            // device: fields 4 and 5 combine, and field 31 keeps both "p" and "q".
            p.writeByteArray(1, w(q -> q.writeByteArray(2, w(r -> {
                r.writeString(5, "y");
                r.writeString(31, "q");
            }))));
            fives.to(p);
        })));
        byte[] merged = w(o -> o.writeByteArray(1, w(p -> {
            p.writeByteArray(1, c2(r -> {
                r.writeString(4, "x");
                r.writeString(5, "y");
                r.writeString(31, "p");
                r.writeString(31, "q");
            }));
            // fives is written once in the input and once in merged, and both "u" and "w" survive,
            // so field 5 keeps every value.
            fives.to(p);
        })));
        assertArrayEquals(merged, b_2.a().f().w().parseFrom(in).toByteArray());
    }

    @Test
    public void readsResponse() throws IOException {
        byte[] response = w(o -> {
            o.writeInt64(1, 3_600_000L);
            o.writeByteArray(3, w(p -> p.writeInt64(1, 42)));
        });
        h parsed = h.a(new ByteArrayInputStream(response));
        // The value written to field 1 comes back from a().
        assertEquals(3_600_000L, parsed.a());
        assertArrayEquals(response, parsed.toByteArray());
        // Cutting off the last byte ends the stream inside field 3's nested message, and that must
        // fail with m rather than return a partial h.
        assertThrows(com.google.protobuf.m.class,
                () -> h.a(new ByteArrayInputStream(Arrays.copyOf(response, response.length - 1))));
    }
}
