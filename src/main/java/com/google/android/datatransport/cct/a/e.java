/*
 * Holds one protobuf message of eight fields (three longs, an int, two strings, a
 * com.google.protobuf.e value and a nested i message) and converts it to and from the wire format.
 * a(g) writes only the fields that differ from their default. f() computes the matching encoded
 * size and caches it in c. The a(method, ...) dispatcher handles creation, merging, stream parsing
 * and the lazily built parser for the protobuf runtime. New values are set through the a_2 builder
 * returned by a(), which starts from the shared default instance l.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

public final class e extends com.google.protobuf.k<e, e.a_2> implements com.google.android.datatransport.cct.a.d {
   /**
    * Shared default instance, built and passed to z() in the static block; it is the starting
    * point of every builder and of the parser.
    */
   private static final e l;
   private long d;
   private long f;
   /**
    * Defaults to com.google.protobuf.e.a, which VISIT treats as the unset marker by reference
    * comparison.
    */
   private com.google.protobuf.e g_3;
   private String h_2;
   private String i_3;
   private long j;
   private com.google.android.datatransport.cct.a.i k_2;
   private int e_3;
   /**
    * Parser created on the first GET_PARSER request; it is volatile so the double-checked lock in
    * that case publishes it fully.
    */
   private static volatile v<e> m;

   /**
    * The string and com.google.protobuf.e fields start at non-null empty values so a(g), f() and
    * VISIT can call isEmpty() or c() on them without null checks; numbers start at zero and k_2 at
    * null.
    */
   private e() {
      this.g_3 = com.google.protobuf.e.a;
      this.h_2 = "";
      this.i_3 = "";
   }

   /**
    * Returns k_2, or i's default instance when k_2 is unset; a(g) and f() only call it after
    * checking that k_2 is non-null.
    */
   private com.google.android.datatransport.cct.a.i d() {
      return this.k_2 == null ? com.google.android.datatransport.cct.a.i.b() : this.k_2;
   }

   @Override
   public final void a(com.google.protobuf.g output) throws IOException {
      if (this.d != 0L) {
         output.a(1, this.d);
      }

      if (!this.g_3.c()) {
         output.a(6, this.g_3);
      }

      if (!this.h_2.isEmpty()) {
         output.a(8, this.h_2);
      }

      if (this.e_3 != 0) {
         output.b(11, this.e_3);
      }

      if (!this.i_3.isEmpty()) {
         output.a(13, this.i_3);
      }

      if (this.j != 0L) {
         // Field 15 uses writer c rather than the a used for the other longs; f() mirrors this
         // with g.g, and parsing reads it with s().
         output.c(15, this.j);
      }

      if (this.f != 0L) {
         output.a(17, this.f);
      }

      if (this.k_2 != null) {
         output.a(23, this.d());
      }
   }

   @Override
   public final int f() {
      // c is the cached size; -1 means it has not been computed yet.
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.d != 0L) {
            size += com.google.protobuf.g.e(1, this.d);
         }

         if (!this.g_3.c()) {
            size += com.google.protobuf.g.b(6, this.g_3);
         }

         if (!this.h_2.isEmpty()) {
            size += com.google.protobuf.g.b(8, this.h_2);
         }

         if (this.e_3 != 0) {
            size += com.google.protobuf.g.e(11, this.e_3);
         }

         if (!this.i_3.isEmpty()) {
            size += com.google.protobuf.g.b(13, this.i_3);
         }

         if (this.j != 0L) {
            size += com.google.protobuf.g.g(15, this.j);
         }

         if (this.f != 0L) {
            size += com.google.protobuf.g.e(17, this.f);
         }

         if (this.k_2 != null) {
            size += com.google.protobuf.g.b(23, this.d());
         }

         this.c = size;
         return size;
      }
   }

   /**
    * Starts a builder seeded from the default instance l.
    */
   public static e.a_2 a() {
      return l.B();
   }

   @Override
   protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new e();
         case IS_INITIALIZED:
            return l;
         case MAKE_IMMUTABLE:
            // The message has no repeated fields, so there is nothing to freeze.
            return null;
         case NEW_BUILDER:
            return new a_2();
         case VISIT:
            // Each scalar is merged by passing whether it is set (non-default) on this and on
            // other; the visitor picks the resulting value.
            com.google.protobuf.k.j visitor = (com.google.protobuf.k.j)arg0;
            e other = (e)arg1;
            this.d = visitor.a(this.d != 0L, this.d, other.d != 0L, other.d);
            this.e_3 = visitor.a(this.e_3 != 0, this.e_3, other.e_3 != 0, other.e_3);
            this.f = visitor.a(this.f != 0L, this.f, other.f != 0L, other.f);
            this.g_3 = visitor.a(this.g_3 != com.google.protobuf.e.a, this.g_3, other.g_3 != com.google.protobuf.e.a, other.g_3);
            this.h_2 = visitor.a(!this.h_2.isEmpty(), this.h_2, !other.h_2.isEmpty(), other.h_2);
            this.i_3 = visitor.a(!this.i_3.isEmpty(), this.i_3, !other.i_3.isEmpty(), other.i_3);
            this.j = visitor.a(this.j != 0L, this.j, other.j != 0L, other.j);
            // The nested message is passed as two objects, with no separate presence flags.
            this.k_2 = visitor.a(this.k_2, other.k_2);
            return this;
         case MERGE_FROM_STREAM:
            // Parses fields from input into this instance. A scalar seen more than once keeps its
            // last value, while a repeated nested message is merged.
            com.google.protobuf.f input = (com.google.protobuf.f)arg0;
            com.google.protobuf.i extensionRegistry = (com.google.protobuf.i)arg1;
            boolean done = false;

            // Reads tags until the end of input or a field that cannot be skipped.
            while(!done) {
               try {
                  // A tag is the field number times 8 plus the wire type: 8 is field 1 as a
                  // varint, 50 is field 6 length-delimited, 66 is field 8, 88 is field 11, 106 is
                  // field 13, 120 is field 15, 136 is field 17 and 186 is field 23.
                  int tag = input.a();
                  switch (tag) {
                     // A tag of 0 means the input is exhausted.
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.d = input.f();
                        break;
                     case 50:
                        this.g_3 = input.m();
                        break;
                     case 66:
                        this.h_2 = input.l();
                        break;
                     case 88:
                        this.e_3 = input.g();
                        break;
                     case 106:
                        this.i_3 = input.l();
                        break;
                     case 120:
                        this.j = input.s();
                        break;
                     case 136:
                        this.f = input.f();
                        break;
                     case 186:
                        // An already present message is merged with the newly read one.
                        com.google.android.datatransport.cct.a.i.a_2 subBuilder = null;
                        if (this.k_2 != null) {
                           subBuilder = this.k_2.B();
                        }

                        // Reads the new i message with the object from i.c(); if one was already
                        // present, its builder then takes the new fields on top and rebuilds k_2.
                        this.k_2 = input.a(com.google.android.datatransport.cct.a.i.c(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.b(this.k_2);
                           this.k_2 = subBuilder.e();
                        }
                        break;
                     default:
                        // Unknown tags are skipped; when b(tag) reports that the field cannot be
                        // skipped, parsing stops.
                        if (!input.b(tag)) {
                           done = true;
                        }
                  }
               } catch (com.google.protobuf.m e) {
                  // Both kinds of failure leave as an unchecked RuntimeException around a
                  // com.google.protobuf.m that is tied to this partly parsed message through
                  // a(this).
                  throw new RuntimeException(e.a(this));
               } catch (IOException e) {
                  throw new RuntimeException((new com.google.protobuf.m(e.getMessage())).a(this));
               }
            }
         // After the loop, MERGE_FROM_STREAM falls through to this case, so a completed parse
         // returns the default instance l rather than this; the parsed data stays in this
         // instance.
         case GET_DEFAULT_INSTANCE:
            return l;
         case GET_PARSER:
            // Double-checked locking on e.class builds the parser once from l.
            if (m == null) {
               synchronized(e.class) {
                  if (m == null) {
                     m = new com.google.protobuf.k.b_2<>(l);
                  }
               }
            }

            return m;
         default:
            throw new UnsupportedOperationException();
      }
   }

   /**
    * Returns the parser obtained from the default instance through w().
    */
   public static v<e> b() {
      return l.w();
   }

   static {
      l = new e();
      // z() runs on l once at class load, before any builder or parser uses it.
      l.z();
   }

   /**
    * Builder that writes into a_5, the e it is building; every setter calls c() before the write
    * and returns this so calls can be chained.
    */
   public static final class a_2 extends com.google.protobuf.k.a_2<e, e.a_2> implements com.google.android.datatransport.cct.a.d {
      private a_2() {
         super(e.l);
      }

      /**
       * Package-level constructor whose byte argument is ignored.
       */
      a_2(byte b) {
         this();
      }

      /**
       * Setters are overloaded by parameter type and named a, b or c: a(long) sets field 1,
       * b(long) sets field 17, c(long) sets field 15 and a(int) sets field 11.
       */
      public final e.a_2 a(long value) {
         this.c();
         this.a_5.d = value;
         return this;
      }

      public final e.a_2 a(int value) {
         this.c();
         this.a_5.e_3 = value;
         return this;
      }

      public final e.a_2 b(long value) {
         this.c();
         this.a_5.f = value;
         return this;
      }

      /**
       * Rejects null because a(g), f() and VISIT call c() on g_3, or compare it, without a null
       * check.
       */
      public final e.a_2 a(com.google.protobuf.e value) {
         this.c();
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.a_5.g_3 = value;
            return this;
         }
      }

      public final e.a_2 c(long value) {
         this.c();
         this.a_5.j = value;
         return this;
      }

      /**
       * Stores the result of value.f() rather than the builder itself.
       */
      public final e.a_2 a(com.google.android.datatransport.cct.a.i.a_2 value) {
         this.c();
         this.a_5.k_2 = value.f();
         return this;
      }
   }
}
