/*
 * Holds a protobuf message made of a nested c_2 message, an int, two longs, an enum number and two
 * repeated fields: a list of e messages and a list of com.google.protobuf.e values. a(g) writes
 * the non-default fields and every list entry. f() computes and caches the matching size. The
 * a(method, ...) dispatcher creates, freezes, merges and parses instances for the protobuf
 * runtime. Before each add, a list is replaced with k.a's copy when its a() reports that it cannot
 * be changed, and MAKE_IMMUTABLE freezes both lists again; instances are put together through the
 * a_2 builder from a().
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;

public final class f extends com.google.protobuf.k<f, f.a_2> implements com.google.android.datatransport.cct.a.g {
   /**
    * Shared default instance, passed to z() in the static block; it seeds builders and the parser.
    */
   private static final f l;
   // Presence bits, combined when merging.
   private int d;
   private int h_2;
   private long e_3;
   private long f_3;
   private com.google.android.datatransport.cct.a.c_2 g_3;
   /**
    * Holds the enum's number; k.b_2.DEFAULT.a() is the value that a(g) and f() treat as unset.
    */
   private int k_2;
   /**
    * Repeated field 3; entries are kept and written in the order they were read or added.
    */
   private com.google.protobuf.l.c_2<com.google.android.datatransport.cct.a.e> i_3;
   /**
    * Repeated field 5, holding com.google.protobuf.e values.
    */
   private com.google.protobuf.l.c_2<com.google.protobuf.e> j;
   private static volatile v<f> m;

   /**
    * Both lists start from C() and are replaced on the first add if they cannot be changed.
    */
   private f() {
      this.i_3 = C();
      this.j = C();
   }

   /**
    * Returns g_3, or c_2's default instance when it is null; a(g) and f() only call it after
    * checking g_3.
    */
   private com.google.android.datatransport.cct.a.c_2 d() {
      return this.g_3 == null ? com.google.android.datatransport.cct.a.c_2.b() : this.g_3;
   }

   @Override
   public final void a(com.google.protobuf.g output) throws IOException {
      if (this.g_3 != null) {
         output.a(1, this.d());
      }

      if (this.h_2 != 0) {
         output.b(2, this.h_2);
      }

      int i;
      for(i = 0; i < this.i_3.size(); ++i) {
         output.a(3, this.i_3.get(i));
      }

      if (this.e_3 != 0L) {
         output.a(4, this.e_3);
      }

      for(i = 0; i < this.j.size(); ++i) {
         output.a(5, this.j.get(i));
      }

      if (this.f_3 != 0L) {
         output.a(8, this.f_3);
      }

      // Field 9 is left out only when it equals the number of the DEFAULT constant.
      if (this.k_2 != com.google.android.datatransport.cct.a.k.b_2.DEFAULT.a()) {
         output.d(9, this.k_2);
      }

   }

   @Override
   public final int f() {
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.g_3 != null) {
            size += com.google.protobuf.g.b(1, this.d());
         }

         if (this.h_2 != 0) {
            size += com.google.protobuf.g.e(2, this.h_2);
         }

         int i;
         for(i = 0; i < this.i_3.size(); ++i) {
            size += com.google.protobuf.g.b(3, this.i_3.get(i));
         }

         if (this.e_3 != 0L) {
            size += com.google.protobuf.g.e(4, this.e_3);
         }

         for(i = 0; i < this.j.size(); ++i) {
            // For field 5, only the length-prefixed payload is sized here and the tag bytes are
            // added in bulk below. Example: two 3-byte entries add 2 × (1 length byte + 3) = 8
            // here, the tags add 2 more, for 10 in total.
            size += com.google.protobuf.g.b(this.j.get(i));
         }

         // One tag byte for each entry of field 5.
         size += 1 * this.j.size();
         if (this.f_3 != 0L) {
            size += com.google.protobuf.g.e(8, this.f_3);
         }

         if (this.k_2 != com.google.android.datatransport.cct.a.k.b_2.DEFAULT.a()) {
            size += com.google.protobuf.g.g(9, this.k_2);
         }

         this.c = size;
         return size;
      }
   }

   /**
    * Starts a builder from the default instance l.
    */
   public static f.a_2 a() {
      return l.B();
   }

   @Override
   protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new f();
         case IS_INITIALIZED:
            return l;
         case MAKE_IMMUTABLE:
            // Both lists are frozen through b(); the scalar and nested fields need no such step.
            this.i_3.b();
            this.j.b();
            return null;
         case NEW_BUILDER:
            return new a_2();
         case VISIT:
            com.google.protobuf.k.j visitor = (com.google.protobuf.k.j)arg0;
            f other = (f)arg1;
            // Each scalar is merged by presence flags, where a non-zero value counts as set.
            this.e_3 = visitor.a(this.e_3 != 0L, this.e_3, other.e_3 != 0L, other.e_3);
            this.f_3 = visitor.a(this.f_3 != 0L, this.f_3, other.f_3 != 0L, other.f_3);
            this.g_3 = visitor.a(this.g_3, other.g_3);
            this.h_2 = visitor.a(this.h_2 != 0, this.h_2, other.h_2 != 0, other.h_2);
            // The nested message and both lists are passed whole, and the visitor decides how to
            // combine them.
            this.i_3 = visitor.a(this.i_3, other.i_3);
            this.j = visitor.a(this.j, other.j);
            this.k_2 = visitor.a(this.k_2 != 0, this.k_2, other.k_2 != 0, other.k_2);
            // Only the visitor k.h.a ORs other's bits into d; any other visitor leaves d
            // unchanged.
            if (visitor == com.google.protobuf.k.h.a) {
               this.d |= other.d;
            }

            return this;
         case MERGE_FROM_STREAM:
            com.google.protobuf.f input = (com.google.protobuf.f)arg0;
            com.google.protobuf.i extensionRegistry = (com.google.protobuf.i)arg1;
            boolean done = false;

            // Reads tags until the end of input or a field that cannot be skipped.
            while(!done) {
               try {
                  // A tag is the field number times 8 plus the wire type: 10 is field 1
                  // length-delimited, 16 is field 2 as a varint, 26 is field 3, 32 is field 4, 42
                  // is field 5, 64 is field 8 and 72 is field 9.
                  int tag = input.a();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        // An already present message is merged with the newly read one.
                        com.google.android.datatransport.cct.a.c_2.a_2 subBuilder = null;
                        if (this.g_3 != null) {
                           subBuilder = this.g_3.B();
                        }

                        this.g_3 = input.a(com.google.android.datatransport.cct.a.c_2.c(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.b(this.g_3);
                           this.g_3 = subBuilder.e();
                        }
                        break;
                     case 16:
                        this.h_2 = input.g();
                        break;
                     case 26:
                        // Each field-3 record parses one e through e.b() and appends it, so
                        // repeated tags build the list in stream order.
                        if (!this.i_3.a()) {
                           this.i_3 = com.google.protobuf.k.a(this.i_3);
                        }

                        this.i_3.add(input.a(com.google.android.datatransport.cct.a.e.b(), extensionRegistry));
                        break;
                     case 32:
                        this.e_3 = input.f();
                        break;
                     case 42:
                        // Same copy-before-add rule as field 3; each tag adds one value read by
                        // m().
                        if (!this.j.a()) {
                           this.j = com.google.protobuf.k.a(this.j);
                        }

                        this.j.add(input.m());
                        break;
                     case 64:
                        this.f_3 = input.f();
                        break;
                     case 72:
                        // The enum number is stored as read, without being checked against k.b_2's
                        // constants.
                        this.k_2 = input.o();
                        break;
                     default:
                        // Unknown fields that can be skipped are dropped; parsing ends when b(tag)
                        // returns false.
                        if (!input.b(tag)) {
                           done = true;
                        }
                  }
               } catch (com.google.protobuf.m e) {
                  // Failures leave as a RuntimeException around a com.google.protobuf.m that is
                  // tied to this partly parsed message.
                  throw new RuntimeException(e.a(this));
               } catch (IOException e) {
                  throw new RuntimeException((new com.google.protobuf.m(e.getMessage())).a(this));
               }
            }
         // Parsing falls through to this case and returns l; the parsed values stay in this
         // instance.
         case GET_DEFAULT_INSTANCE:
            return l;
         case GET_PARSER:
            // The parser is built once under the class lock; m is volatile for the first check,
            // which runs without the lock.
            if (m == null) {
               synchronized(f.class) {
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
    * Returns the parser exposed through l.w().
    */
   public static v<f> b() {
      return l.w();
   }

   static {
      l = new f();
      // z() is applied to l once at class load.
      l.z();
   }

   /**
    * Builder that writes into a_5, the f under construction; setters call c() first and return
    * this.
    */
   public static final class a_2 extends com.google.protobuf.k.a_2<f, f.a_2> implements com.google.android.datatransport.cct.a.g {
      private a_2() {
         super(f.l);
      }

      a_2(byte b) {
         this();
      }

      /**
       * a(long) sets field 4 and b(long) sets field 8.
       */
      public final f.a_2 a(long value) {
         this.c();
         this.a_5.e_3 = value;
         return this;
      }

      public final f.a_2 b(long value) {
         this.c();
         this.a_5.f_3 = value;
         return this;
      }

      /**
       * Null is rejected; field 1 is omitted only while g_3 has never been set.
       */
      public final f.a_2 a(com.google.android.datatransport.cct.a.c_2 value) {
         this.c();
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.a_5.g_3 = value;
            return this;
         }
      }

      public final f.a_2 a(int value) {
         this.c();
         this.a_5.h_2 = value;
         return this;
      }

      /**
       * Appends the message from builderForValue.f(), first swapping in a changeable copy of the
       * list when a() reports that it cannot be changed.
       */
      public final f.a_2 a(com.google.android.datatransport.cct.a.e.a_2 builderForValue) {
         this.c();
         f instance = this.a_5;
         if (!instance.i_3.a()) {
            instance.i_3 = com.google.protobuf.k.a(instance.i_3);
         }

         instance.i_3.add(builderForValue.f());
         return this;
      }

      /**
       * Stores the constant's number from a(); passing DEFAULT means field 9 is not written.
       */
      public final f.a_2 a(com.google.android.datatransport.cct.a.k.b_2 value) {
         this.c();
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.a_5.k_2 = value.a();
            return this;
         }
      }
   }
}
