// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;

/** The generated-message base: each message writes a(g), sizes f() and answers a(i, ...). */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class k<M extends k<M, B>, B extends k.a_2<M, B>> {
    /** The memoized f(), -1 until computed. */
    protected int c = -1;

    public abstract void a(g output) throws IOException;

    public abstract int f();

    protected abstract Object a(i method, Object arg0, Object arg1);

    public final void writeTo(OutputStream out) throws IOException {
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        a(new g(output));
        output.flush();
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A builder holding a copy of this message. */
    public final B B() {
        return ((B) a(i.NEW_BUILDER, null, null)).b((M) this);
    }

    public final v<M> w() {
        return (v<M>) a(i.GET_PARSER, null, null);
    }

    protected final void z() {
        a(i.MAKE_IMMUTABLE, null, null);
    }

    protected static <E> l.c_2<E> C() {
        return (l.c_2<E>) l.c_2.d;
    }

    /** A writable copy of list. */
    public static <E> l.c_2<E> a(List<E> list) {
        return new l.c_2<>(list, true);
    }

    public static <T extends k<T, ?>> T a(T defaultInstance, InputStream in) throws m {
        return defaultInstance.w().parseFrom(in);
    }

    public enum i {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    /** Visits field pairs (this message's, the other's) and returns the value to keep. */
    public interface j {
        int a(boolean has, int value, boolean otherHas, int other);

        long a(boolean has, long value, boolean otherHas, long other);

        String a(boolean has, String value, boolean otherHas, String other);

        e a(boolean has, e value, boolean otherHas, e other);

        <T extends k> T a(T value, T other);

        <E> l.c_2<E> a(l.c_2<E> value, l.c_2<E> other);
    }

    /** The merge: set scalars of the other win, messages merge, lists concatenate. */
    public static final class h implements j {
        public static final h a = new h();

        private h() {
        }

        public int a(boolean has, int value, boolean otherHas, int other) {
            return otherHas ? other : value;
        }

        public long a(boolean has, long value, boolean otherHas, long other) {
            return otherHas ? other : value;
        }

        public String a(boolean has, String value, boolean otherHas, String other) {
            return otherHas ? other : value;
        }

        public e a(boolean has, e value, boolean otherHas, e other) {
            return otherHas ? other : value;
        }

        public <T extends k> T a(T value, T other) {
            return value == null || other == null ? (value == null ? other : value) : (T) value.B().b(other).e();
        }

        public <E> l.c_2<E> a(l.c_2<E> value, l.c_2<E> other) {
            if (other.isEmpty()) {
                return value;
            }
            l.c_2<E> merged = value.a() ? value : k.a(value);
            merged.addAll(other);
            return merged;
        }
    }

    /** The builder; a_5 is the message being built, shared with the last build until c() copies it. */
    public abstract static class a_2<M extends k<M, B>, B extends a_2<M, B>> {
        protected M a_5;
        private boolean d = true;

        protected a_2(M defaultInstance) {
            a_5 = defaultInstance;
        }

        /** Copy-on-write: call before changing a_5. */
        protected final void c() {
            if (d) {
                M copy = (M) a_5.a(i.NEW_MUTABLE_INSTANCE, null, null);
                copy.a(i.VISIT, h.a, a_5);
                a_5 = copy;
                d = false;
            }
        }

        /** The partial build, made immutable. */
        public final M e() {
            if (!d) {
                a_5.z();
                d = true;
            }
            return a_5;
        }

        public final M f() {
            return e();
        }

        /** Merges other into the message being built. */
        public final B b(M other) {
            c();
            a_5.a(i.VISIT, h.a, other);
            return (B) this;
        }
    }

    /** Parses with the message of a default instance. */
    public static final class b_2<M extends k<M, ?>> implements v<M> {
        private final M d;

        public b_2(M defaultInstance) {
            d = defaultInstance;
        }

        @Override
        public M a(f input, com.google.protobuf.i registry) throws m {
            M message = (M) d.a(i.NEW_MUTABLE_INSTANCE, null, null);
            try {
                message.a(i.MERGE_FROM_STREAM, input, registry);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof m) {
                    throw (m) e.getCause();
                }
                throw e;
            }
            message.z();
            return message;
        }
    }
}
