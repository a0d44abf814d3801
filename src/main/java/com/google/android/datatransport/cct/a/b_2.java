/*
 * Wraps a list of f messages as repeated field 1 and moves it to and from the protobuf wire
 * format. a(g) writes every element, f() sums their encoded sizes into the cached c, and the
 * parser appends one element for each tag 10 it reads. The builder a_2 appends elements through
 * a_5, starting from the default instance e built in the static block.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

public final class b_2 extends com.google.protobuf.k<b_2, b_2.a_2> implements com.google.android.datatransport.cct.a.d {
    private static final com.google.android.datatransport.cct.a.b_2 e;
    private static volatile v<com.google.android.datatransport.cct.a.b_2> f_3;
    /**
     * Elements keep insertion order and duplicates are kept; an empty list encodes to zero bytes.
     */
    private com.google.protobuf.l.c_2<com.google.android.datatransport.cct.a.f> d = C();

    @Override
    public final void a(com.google.protobuf.g output) throws IOException {
        for (int i = 0; i < this.d.size(); i++) {
            output.a(1, this.d.get(i));
        }
    }

    /**
     * Unlike a_2.f(), the field number goes to g.b for each element, so no separate tag count is
     * added; the result is cached in c, where -1 means not computed.
     */
    @Override
    public final int f() {
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.d.size(); index++) {
            size += com.google.protobuf.g.b(1, this.d.get(index));
        }
        this.c = size;
        return size;
    }

    private b_2() {
    }

    /**
     * Returns the builder that e.B() yields; this class declares no accessor for e itself.
     */
    public static a_2 a() {
        return e.B();
    }

    @Override
    protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.google.android.datatransport.cct.a.b_2();
            case IS_INITIALIZED:
                return e;
            case MAKE_IMMUTABLE:
                this.d.b();
                return null;
            case NEW_BUILDER:
                return new a_2();
            case VISIT: {
                // The visitor's result for the two lists replaces d.
                this.d = ((com.google.protobuf.k.j) arg0).a(this.d, ((com.google.android.datatransport.cct.a.b_2) arg1).d);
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
                            // 10 is field 1 × 8 + wire type 2.
                            if (tag == 10) {
                                if (!this.d.a()) {
                                    this.d = com.google.protobuf.k.a(this.d);
                                }
                                // Each element is parsed with f.b() and the registry from arg1,
                                // then appended after the swap above when d.a() is false.
                                this.d.add(input.a(com.google.android.datatransport.cct.a.f.b(), extensionRegistry));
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
                // Control falls to the final return of e.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Created once under the class lock; the volatile field lets the unlocked check
                // see the finished parser.
                if (f_3 == null) {
                    synchronized (com.google.android.datatransport.cct.a.b_2.class) {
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
        com.google.android.datatransport.cct.a.b_2 defaultInstance = new com.google.android.datatransport.cct.a.b_2();
        e = defaultInstance;
        defaultInstance.z();
    }

    public static final class a_2 extends com.google.protobuf.k.a_2<com.google.android.datatransport.cct.a.b_2, a_2>
            implements com.google.android.datatransport.cct.a.d {
        private a_2() {
            super(com.google.android.datatransport.cct.a.b_2.e);
        }

        /**
         * Appends one element, with duplicates allowed; null throws NullPointerException before
         * anything changes, and when d.a() is false the list is first swapped for k.a's result, as
         * in parsing.
         */
        public final a_2 a(com.google.android.datatransport.cct.a.f value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            com.google.android.datatransport.cct.a.b_2 message = a_5;
            if (!message.d.a()) {
                message.d = com.google.protobuf.k.a(message.d);
            }
            message.d.add(value);
            return this;
        }
    }
}
