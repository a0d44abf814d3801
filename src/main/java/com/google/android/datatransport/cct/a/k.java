package com.google.android.datatransport.cct.a;

/**
 * Holds the enum of f's field 9.
 */
public final class k {
    private k() {
    }

    /**
     * Numbers on the wire: DEFAULT 0 (f's unset field 9, not written), UNMETERED_ONLY 1.
     * UNRECOGNIZED carries -1.
     */
    public enum b_2 implements com.google.protobuf.l.a_2 {
        DEFAULT(0),
        UNMETERED_ONLY(1),
        UNRECOGNIZED(-1);

        private final int d;

        @Override
        public final int a() {
            return this.d;
        }

        private b_2(int i) {
            this.d = i;
        }
    }
}
