/*
 * Holds a record of sixteen string fields, the int field e and the string list v, and moves it to
 * and from the protobuf wire format. Writing in a(g) and the size count in f() use the same
 * presence tests in the same ascending field-number order, so the size cached in c matches the
 * bytes written. The dispatch method a(i, Object, Object) builds instances, merges two records
 * field by field, parses tags from a stream and lazily creates the parser kept in x. The default
 * instance w is built in the static block, and both the builder a_3 and that parser start from it.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

public final class a_2 extends com.google.protobuf.k<a_2, a_2.a_3> implements com.google.android.datatransport.cct.a.d {
    /**
     * Shared default instance: b() returns it, IS_INITIALIZED returns it, and so does every
     * dispatch case that breaks out of the switch.
     */
    private static final com.google.android.datatransport.cct.a.a_2 w;
    /**
     * Parser created at most once, under the class lock in GET_PARSER; volatile so the unlocked
     * first null check sees a fully published value.
     */
    private static volatile v<com.google.android.datatransport.cct.a.a_2> x = null;
    private String p = "";
    private String u = "";
    /**
     * a(g) does not write it, f() does not count it and parsing does not read it; only the VISIT
     * case changes it.
     */
    private int d;
    private String q = "";
    private String t = "";
    private String n = "";
    private String k_2 = "";
    private String l = "";
    private String g_3 = "";
    /**
     * Repeated field 31, where each element is its own tagged entry; before an add, the list may
     * be swapped for the one k.a returns.
     */
    private com.google.protobuf.l.c_2<String> v = com.google.protobuf.k.C();
    private String m = "";
    private String i_3 = "";
    private String o = "";
    private String f = "";
    private String r = "";
    private String h_2 = "";
    private String j = "";
    /**
     * Field 3; the value 0 counts as absent, so it is neither written nor counted.
     */
    private int e;
    private String s = "";

    /**
     * Writes only set fields, meaning an e other than 0 and non-empty strings, in ascending field
     * number from 3 to 27, then every list element under 31. Field numbers do not follow the field
     * names (j is 6 but h_2 is 8), so any edit here must match f() and the parser tags.
     */
    @Override
    public final void a(com.google.protobuf.g output) throws IOException {
        if (this.e != 0) {
            output.b(3, this.e);
        }
        if (!this.f.isEmpty()) {
            output.a(4, this.f);
        }
        if (!this.g_3.isEmpty()) {
            output.a(5, this.g_3);
        }
        if (!this.j.isEmpty()) {
            output.a(6, this.j);
        }
        if (!this.k_2.isEmpty()) {
            output.a(7, this.k_2);
        }
        if (!this.h_2.isEmpty()) {
            output.a(8, this.h_2);
        }
        if (!this.i_3.isEmpty()) {
            output.a(9, this.i_3);
        }
        if (!this.l.isEmpty()) {
            output.a(10, this.l);
        }
        if (!this.m.isEmpty()) {
            output.a(11, this.m);
        }
        if (!this.n.isEmpty()) {
            output.a(12, this.n);
        }
        if (!this.o.isEmpty()) {
            output.a(13, this.o);
        }
        if (!this.p.isEmpty()) {
            output.a(14, this.p);
        }
        if (!this.q.isEmpty()) {
            output.a(15, this.q);
        }
        if (!this.r.isEmpty()) {
            output.a(16, this.r);
        }
        if (!this.s.isEmpty()) {
            output.a(17, this.s);
        }
        if (!this.t.isEmpty()) {
            output.a(26, this.t);
        }
        if (!this.u.isEmpty()) {
            output.a(27, this.u);
        }
        // Each element is written separately with field number 31, duplicates included; an empty
        // list writes nothing.
        for (int i = 0; i < this.v.size(); i++) {
            output.a(31, this.v.get(i));
        }
    }

    /**
     * Returns the encoded byte length, computed once and cached in c, where -1 means not yet
     * computed. Each term uses the same guard as a(g), so a field skipped when writing adds no
     * bytes here.
     */
    @Override
    public final int f() {
        int size;
        int total = this.c;
        if (total != -1) {
            return total;
        }
        total = 0;
        if (this.e != 0) {
            total = 0 + com.google.protobuf.g.e(3, this.e);
        }
        if (!this.f.isEmpty()) {
            total += com.google.protobuf.g.b(4, this.f);
        }
        if (!this.g_3.isEmpty()) {
            total += com.google.protobuf.g.b(5, this.g_3);
        }
        if (!this.j.isEmpty()) {
            total += com.google.protobuf.g.b(6, this.j);
        }
        if (!this.k_2.isEmpty()) {
            total += com.google.protobuf.g.b(7, this.k_2);
        }
        if (!this.h_2.isEmpty()) {
            total += com.google.protobuf.g.b(8, this.h_2);
        }
        if (!this.i_3.isEmpty()) {
            total += com.google.protobuf.g.b(9, this.i_3);
        }
        if (!this.l.isEmpty()) {
            total += com.google.protobuf.g.b(10, this.l);
        }
        if (!this.m.isEmpty()) {
            total += com.google.protobuf.g.b(11, this.m);
        }
        if (!this.n.isEmpty()) {
            total += com.google.protobuf.g.b(12, this.n);
        }
        if (!this.o.isEmpty()) {
            total += com.google.protobuf.g.b(13, this.o);
        }
        if (!this.p.isEmpty()) {
            total += com.google.protobuf.g.b(14, this.p);
        }
        if (!this.q.isEmpty()) {
            total += com.google.protobuf.g.b(15, this.q);
        }
        if (!this.r.isEmpty()) {
            total += com.google.protobuf.g.b(16, this.r);
        }
        if (!this.s.isEmpty()) {
            total += com.google.protobuf.g.b(17, this.s);
        }
        if (!this.t.isEmpty()) {
            total += com.google.protobuf.g.b(26, this.t);
        }
        if (!this.u.isEmpty()) {
            total += com.google.protobuf.g.b(27, this.u);
        }
        // List elements are measured here without their tags; the tag bytes are added separately
        // below.
        int languagesSize = 0;
        for (size = 0; size < this.v.size(); size++) {
            languagesSize += com.google.protobuf.g.b(this.v.get(size));
        }
        // Every element of field 31 carries a two-byte tag.
        size = (total + languagesSize) + (this.v.size() * 2);
        // For example, three list elements add 3 × 2 = 6 tag bytes on top of their measured
        // lengths; storing the sum in c lets later calls take the early return above.
        this.c = size;
        return size;
    }

    /**
     * Private, so new instances come only from NEW_MUTABLE_INSTANCE, the static block or this
     * class's own code.
     */
    private a_2() {
    }

    /**
     * Returns w, where every string is empty and e is 0.
     */
    public static com.google.android.datatransport.cct.a.a_2 b() {
        return w;
    }

    /**
     * Returns the a_3 that w.B() yields; setting fields happens on that builder.
     */
    public static a_3 a() {
        return w.B();
    }

    /**
     * Returns what w.w() yields, typed as v; c_2 uses it to read its nested field 2.
     */
    public static v<com.google.android.datatransport.cct.a.a_2> c() {
        return w.w();
    }

    /**
     * Handles one operation per enum constant and casts arg0 and arg1 per case: the visitor and
     * the other instance for VISIT, the input stream for MERGE_FROM_STREAM. Constants not listed
     * throw UnsupportedOperationException.
     */
    @Override
    protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.google.android.datatransport.cct.a.a_2();
            case IS_INITIALIZED:
                return w;
            case MAKE_IMMUTABLE:
                // Only the list gets this call; the string and int fields have no such step.
                this.v.b();
                return null;
            case NEW_BUILDER:
                return new a_3();
            case VISIT: {
                com.google.protobuf.k.j visitor = (com.google.protobuf.k.j) arg0;
                com.google.android.datatransport.cct.a.a_2 other = (com.google.android.datatransport.cct.a.a_2) arg1;
                // Each field is passed with a presence flag for both sides, using the same
                // non-zero or non-empty test as a(g), and the visitor's result replaces this
                // side's value.
                this.e = visitor.a(this.e != 0, this.e, other.e != 0, other.e);
                this.f = visitor.a(!this.f.isEmpty(), this.f, !other.f.isEmpty(), other.f);
                this.g_3 = visitor.a(!this.g_3.isEmpty(), this.g_3, !other.g_3.isEmpty(), other.g_3);
                this.h_2 = visitor.a(!this.h_2.isEmpty(), this.h_2, !other.h_2.isEmpty(), other.h_2);
                this.i_3 = visitor.a(!this.i_3.isEmpty(), this.i_3, !other.i_3.isEmpty(), other.i_3);
                this.j = visitor.a(!this.j.isEmpty(), this.j, !other.j.isEmpty(), other.j);
                this.k_2 = visitor.a(!this.k_2.isEmpty(), this.k_2, !other.k_2.isEmpty(), other.k_2);
                this.l = visitor.a(!this.l.isEmpty(), this.l, !other.l.isEmpty(), other.l);
                this.m = visitor.a(!this.m.isEmpty(), this.m, !other.m.isEmpty(), other.m);
                this.n = visitor.a(!this.n.isEmpty(), this.n, !other.n.isEmpty(), other.n);
                this.o = visitor.a(!this.o.isEmpty(), this.o, !other.o.isEmpty(), other.o);
                this.p = visitor.a(!this.p.isEmpty(), this.p, !other.p.isEmpty(), other.p);
                this.q = visitor.a(!this.q.isEmpty(), this.q, !other.q.isEmpty(), other.q);
                this.r = visitor.a(!this.r.isEmpty(), this.r, !other.r.isEmpty(), other.r);
                this.s = visitor.a(!this.s.isEmpty(), this.s, !other.s.isEmpty(), other.s);
                this.t = visitor.a(!this.t.isEmpty(), this.t, !other.t.isEmpty(), other.t);
                this.u = visitor.a(!this.u.isEmpty(), this.u, !other.u.isEmpty(), other.u);
                this.v = visitor.a(this.v, other.v);
                // d is combined only when the visitor is the k.h.a instance, and then by OR, so
                // flags from both sides survive.
                if (visitor == com.google.protobuf.k.h.a) {
                    this.d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.f input = (com.google.protobuf.f) arg0;
                boolean done = false;
                // Reads tags until the end marker (0) or an unknown field that cannot be skipped.
                while (!done) {
                    try {
                        // A tag is field number × 8 plus wire type: 24 is field 3 with type 0, 34
                        // is field 4 with type 2, and so on up to 250 for field 31.
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 leaves the switch and reaches the line that sets done.
                            case 0:
                                break;
                            case 24:
                                // For scalar fields, a later tag for the same field overwrites the
                                // earlier value.
                                this.e = input.g();
                                continue;
                            case 34:
                                this.f = input.l();
                                continue;
                            case 42:
                                this.g_3 = input.l();
                                continue;
                            case 50:
                                this.j = input.l();
                                continue;
                            case 58:
                                this.k_2 = input.l();
                                continue;
                            case 66:
                                this.h_2 = input.l();
                                continue;
                            case 74:
                                this.i_3 = input.l();
                                continue;
                            case 82:
                                this.l = input.l();
                                continue;
                            case 90:
                                this.m = input.l();
                                continue;
                            case 98:
                                this.n = input.l();
                                continue;
                            case 106:
                                this.o = input.l();
                                continue;
                            case 114:
                                this.p = input.l();
                                continue;
                            case 122:
                                this.q = input.l();
                                continue;
                            case 130:
                                this.r = input.l();
                                continue;
                            case 138:
                                this.s = input.l();
                                continue;
                            case 210:
                                this.t = input.l();
                                continue;
                            case 218:
                                this.u = input.l();
                                continue;
                            // 250 is 31 × 8 + 2; because it is above 127 it takes two varint
                            // bytes, which matches the two per element counted in f().
                            case 250:
                                String language = input.l();
                                // When v.a() is false, the list is replaced by the one k.a returns
                                // before the add.
                                if (!this.v.a()) {
                                    this.v = com.google.protobuf.k.a(this.v);
                                }
                                // Unlike the scalar cases, a repeated tag appends, and earlier
                                // elements stay.
                                this.v.add(language);
                                continue;
                            default:
                                // Tags not listed go to input.b; a false result ends the loop just
                                // as tag 0 does.
                                if (!input.b(tag)) {
                                    break;
                                }
                                continue;
                        }
                        done = true;
                    } catch (com.google.protobuf.m e) {
                        // A parse error of type m leaves as a RuntimeException that wraps
                        // e.a(this).
                        throw new RuntimeException(e.a(this));
                    } catch (IOException e) {
                        // An I/O failure is first turned into an m with the same message, so
                        // callers see the same wrapping for both kinds of failure.
                        throw new RuntimeException(new com.google.protobuf.m(e.getMessage()).a(this));
                    }
                }
                // The parsed values stay in this instance; control falls to the final return of w.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the second null test inside the lock stops two threads
                // from each creating a parser.
                if (x == null) {
                    synchronized (com.google.android.datatransport.cct.a.a_2.class) {
                        if (x == null) {
                            x = new com.google.protobuf.k.b_2<>(w);
                        }
                    }
                }
                return x;
            default:
                throw new UnsupportedOperationException();
        }
        return w;
    }

    static {
        // Builds w once at class load and calls z() on it before the class can hand it out.
        com.google.android.datatransport.cct.a.a_2 defaultInstance = new com.google.android.datatransport.cct.a.a_2();
        w = defaultInstance;
        defaultInstance.z();
    }

    /**
     * Builder whose setters each call c() first, then write into the message held in a_5 and
     * return this for chaining. It has setters only for e, f, g_3, h_2, i_3, j, o and s, and the
     * setter letters do not match the field names.
     */
    public static final class a_3 extends com.google.protobuf.k.a_2<com.google.android.datatransport.cct.a.a_2, a_3>
            implements com.google.android.datatransport.cct.a.d {
        private a_3() {
            super(com.google.android.datatransport.cct.a.a_2.w);
        }

        /**
         * Sets field 3 (e); passing 0 makes it absent on the wire.
         */
        public final a_3 a(int value) {
            c();
            a_5.e = value;
            return this;
        }

        /**
         * Sets field 4 (f); null throws NullPointerException, while an empty string is accepted
         * and then skipped when writing.
         */
        public final a_3 a(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.f = value;
            return this;
        }

        /**
         * Sets field 5 (g_3); null is rejected.
         */
        public final a_3 b(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.g_3 = value;
            return this;
        }

        /**
         * Sets field 8 (h_2); null is rejected.
         */
        public final a_3 c(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.h_2 = value;
            return this;
        }

        /**
         * Sets field 9 (i_3); null is rejected.
         */
        public final a_3 d(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.i_3 = value;
            return this;
        }

        /**
         * Sets field 6 (j); null is rejected.
         */
        public final a_3 e(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.j = value;
            return this;
        }

        /**
         * Sets field 13 (o); null is rejected.
         */
        public final a_3 f(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.o = value;
            return this;
        }

        /**
         * Sets field 17 (s); null is rejected.
         */
        public final a_3 g(String value) {
            c();
            if (value == null) {
                throw new NullPointerException();
            }
            a_5.s = value;
            return this;
        }
    }
}
