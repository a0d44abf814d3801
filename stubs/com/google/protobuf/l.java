// Stand-in for the minified protobuf-lite runtime the cct.a messages call; the wire encoding is done by the
// served protobuf-javalite (CodedOutputStream, CodedInputStream, ByteString).
package com.google.protobuf;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class l {
    private l() {
    }

    /** An enum constant with its wire number a(). */
    public interface a_2 {
        int a();
    }

    /** Map from numbers to enum constants; nothing calls it. */
    public interface b_2<T extends a_2> {
    }

    /** A repeated field: writable while a(), frozen by b(). */
    public static final class c_2<E> extends AbstractList<E> {
        static final c_2<Object> d = new c_2<>(List.of(), false);
        private final ArrayList<E> e;
        private boolean f;

        c_2(Collection<? extends E> from, boolean writable) {
            e = new ArrayList<>(from);
            f = writable;
        }

        public boolean a() {
            return f;
        }

        public void b() {
            f = false;
        }

        private void c() {
            if (!f) {
                throw new UnsupportedOperationException();
            }
            modCount++;
        }

        @Override
        public E get(int index) {
            return e.get(index);
        }

        @Override
        public int size() {
            return e.size();
        }

        @Override
        public E set(int index, E element) {
            c();
            return e.set(index, element);
        }

        @Override
        public void add(int index, E element) {
            c();
            e.add(index, element);
        }

        @Override
        public E remove(int index) {
            c();
            return e.remove(index);
        }
    }
}
