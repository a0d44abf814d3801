/*
 * Pairs an enum-coded int d (field 1) with an optional nested a_2 message e (field 2) and moves
 * them to and from the protobuf wire format. a(g) and f() skip d when it equals UNKNOWN's number 0
 * and skip e when it is null, reading e through e(), which returns a_2's default instance in place
 * of null. Parsing reads d as a raw int and merges a repeated field 2 into the message already
 * held. The builder a_2 sets d from an enum constant and e from a message, starting from the
 * default instance f.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

public final class c_2 extends com.google.protobuf.k<c_2, c_2.a_2> implements com.google.android.datatransport.cct.a.d {
    private static final c_2 f;
    private static volatile v<c_2> g_3;
    /**
     * Null means absent; readers go through e() to get a non-null value.
     */
    private com.google.android.datatransport.cct.a.a_2 e;
    /**
     * Holds the number rather than the enum constant, so a parsed number with no matching constant
     * is kept as read.
     */
    private int d;

    /**
     * The numbers here are the values stored in d: UNKNOWN 0, ANDROID 4, UNRECOGNIZED -1; a()
     * returns a constant's number.
     */
    public enum b_2 implements com.google.protobuf.l.a_2 {
        UNKNOWN(0),
        ANDROID(4),
        UNRECOGNIZED(-1);

        private final int d;

        static {
            new com.google.protobuf.l.b_2<b_2>() {
            };
        }

        @Override
        public final int a() {
            return this.d;
        }

        private b_2(int i) {
            this.d = i;
        }
    }

    /**
     * Never returns null: when e is absent it returns a_2.b().
     */
    private com.google.android.datatransport.cct.a.a_2 e() {
        return this.e == null ? com.google.android.datatransport.cct.a.a_2.b() : this.e;
    }

    @Override
    public final void a(com.google.protobuf.g output) throws IOException {
        if (this.d != b_2.UNKNOWN.a()) {
            output.d(1, this.d);
        }
        // Writes nothing when e is null; an e set to a_2's default instance is still written,
        // because it is non-null.
        if (this.e != null) {
            output.a(2, e());
        }
    }

    /**
     * The result is cached in c, where -1 means not computed. For example, with d set to 4 and e
     * null, only the field-1 term counts.
     */
    @Override
    public final int f() {
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if (this.d != b_2.UNKNOWN.a()) {
            size = 0 + com.google.protobuf.g.g(1, this.d);
        }
        if (this.e != null) {
            size += com.google.protobuf.g.b(2, e());
        }
        this.c = size;
        return size;
    }

    private c_2() {
    }

    public static c_2 b() {
        return f;
    }

    public static a_2 a() {
        return f.B();
    }

    public static v<c_2> c() {
        return f.w();
    }

    @Override
    protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new c_2();
            case IS_INITIALIZED:
                return f;
            case MAKE_IMMUTABLE:
                // Does nothing, as this class has no list field.
                return null;
            case NEW_BUILDER:
                return new a_2();
            case VISIT: {
                boolean isSet;
                com.google.protobuf.k.j visitor = (com.google.protobuf.k.j) arg0;
                c_2 other = (c_2) arg1;
                if (this.d != 0) {
                    isSet = true;
                } else {
                    isSet = false;
                }
                boolean otherIsSet;
                int current = this.d;
                if (other.d != 0) {
                    otherIsSet = true;
                } else {
                    otherIsSet = false;
                }
                // d counts as set when it is non-zero, the same test used when writing.
                this.d = visitor.a(isSet, current, otherIsSet, other.d);
                // e is merged with the visitor's two-argument form, without presence flags.
                this.e = visitor.a(this.e, other.e);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.f input = (com.google.protobuf.f) arg0;
                com.google.protobuf.i extensionRegistry = (com.google.protobuf.i) arg1;
                boolean done = false;
                // Reads tags until the end marker (0) or an unknown field that cannot be skipped.
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 8 is field 1 × 8 + wire type 0; 18 is field 2 × 8 + wire type 2.
                            if (tag == 8) {
                                this.d = input.o();
                                continue;
                            } else if (tag == 18) {
                                // The builder is taken from the current e before the new parse
                                // overwrites e, so the earlier contents are not lost.
                                com.google.android.datatransport.cct.a.a_2.a_3 builder;
                                if (this.e != null) {
                                    builder = this.e.B();
                                } else {
                                    builder = null;
                                }
                                // Reads the nested message with the parser from a_2.c() and the
                                // registry from arg1.
                                this.e = input.a(com.google.android.datatransport.cct.a.a_2.c(), extensionRegistry);
                                // Merges into an already present message instead of replacing it.
                                if (builder != null) {
                                    builder.b(this.e);
                                    this.e = builder.e();
                                }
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
                if (g_3 == null) {
                    synchronized (c_2.class) {
                        if (g_3 == null) {
                            g_3 = new com.google.protobuf.k.b_2<>(f);
                        }
                    }
                }
                return g_3;
            default:
                throw new UnsupportedOperationException();
        }
        return f;
    }

    static {
        c_2 defaultInstance = new c_2();
        f = defaultInstance;
        defaultInstance.z();
    }

    public static final class a_2 extends com.google.protobuf.k.a_2<c_2, a_2>
            implements com.google.android.datatransport.cct.a.d {
        private a_2() {
            super(c_2.f);
        }

        /**
         * Stores value.a(); UNRECOGNIZED would store -1, which a(g) then writes because it is not
         * 0.
         */
        public final a_2 a(c_2.b_2 value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.d = value.a();
            return this;
        }

        /**
         * Replaces any previous e; null throws NullPointerException.
         */
        public final a_2 a(com.google.android.datatransport.cct.a.a_2 value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.e = value;
            return this;
        }
    }
}
