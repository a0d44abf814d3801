/*
 * Serializes, sizes and parses a message with one int field: a(output) writes field 1 only when d
 * is nonzero, f() computes the matching size once and caches it in c, and the MERGE_FROM_STREAM
 * case of a(method, ...) reads it back from tag 8. The default instance e is built once during
 * class initialization, and the rest goes through it: b() returns it, a() makes a builder from it,
 * and GET_PARSER lazily wraps it in the single v<i>. Builders of type a_2 start from e and set d
 * through a(int), which ProtoTest chains as i.a().a(n + j).
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

/**
 * Message with int field 1 (d); 0 is not written. e holds it in field 23.
 */
public final class i extends com.google.protobuf.k<i, i.a_2> implements com.google.android.datatransport.cct.a.d {
    private static final com.google.android.datatransport.cct.a.i e;
    private static volatile v<com.google.android.datatransport.cct.a.i> f_3;
    private int d;

    @Override
    public final void a(com.google.protobuf.g output) throws IOException {
        if (this.d != 0) {
            output.b(1, this.d);
        }
    }

    @Override
    public final int f() {
        int size = this.c;
        // The -1 check treats c as not yet computed; any other value is returned as the cached
        // size without recomputing.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.d != 0) {
            // With d at zero the size stays 0, in step with a(output), which writes nothing in
            // that case.
            size = com.google.protobuf.g.e(1, this.d);
        }
        this.c = size;
        return size;
    }

    private i() {
    }

    public static com.google.android.datatransport.cct.a.i b() {
        return e;
    }

    public static a_2 a() {
        return e.B();
    }

    public static v<com.google.android.datatransport.cct.a.i> c() {
        return e.w();
    }

    @Override
    protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
        // Each k.i operation has its own case; unknown ones throw, while MERGE_FROM_STREAM and
        // GET_DEFAULT_INSTANCE leave the switch and return e.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.google.android.datatransport.cct.a.i();
            case IS_INITIALIZED:
                return e;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new a_2();
            case VISIT: {
                com.google.android.datatransport.cct.a.i other = (com.google.android.datatransport.cct.a.i) arg1;
                // Nonzero stands for presence on both sides, so the visitor in arg0 sees a zero d
                // as unset.
                this.d = ((com.google.protobuf.k.j) arg0).a(this.d != 0, this.d, other.d != 0, other.d);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.f input = (com.google.protobuf.f) arg0;
                boolean done = false;
                // Reads tags until the end marker (0) or an unknown field that cannot be skipped.
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 8 = 1 << 3 | 0 (varint).
                            if (tag == 8) {
                                // A repeated tag 8 overwrites d, so the last value in the stream
                                // wins: tag 8 with 3 and then tag 8 with 7 leaves d at 7.
                                this.d = input.g();
                                continue;
                            } else if (input.b(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (com.google.protobuf.m e) {
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.m(e.getMessage()).a(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The volatile f_3 lets threads that find it set skip the lock, and the second
                // null check under the lock keeps a racing thread from creating another one.
                if (f_3 == null) {
                    synchronized (com.google.android.datatransport.cct.a.i.class) {
                        if (f_3 == null) {
                            f_3 = new com.google.protobuf.k.b_2<>(e);
                        }
                    }
                }
                return f_3;
            default:
                throw new UnsupportedOperationException();
        }
        return e;
    }

    static {
        com.google.android.datatransport.cct.a.i defaultInstance = new com.google.android.datatransport.cct.a.i();
        e = defaultInstance;
        defaultInstance.z();
    }

    public static final class a_2 extends com.google.protobuf.k.a_2<com.google.android.datatransport.cct.a.i, a_2>
            implements com.google.android.datatransport.cct.a.d {
        private a_2() {
            super(com.google.android.datatransport.cct.a.i.e);
        }

        /**
         * Sets field 1; 0 leaves it unwritten.
         */
        public final a_2 a(int value) {
            // c() runs before the write to a_5.d, and returning this lets calls chain.
            c();
            a_5.d = value;
            return this;
        }
    }
}
