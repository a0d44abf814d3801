/*
 * Holds a small protobuf message with a long at field 1 and an optional nested m message at field
 * 3, and converts it to and from the wire format. The static a(InputStream) parses a whole message
 * from a stream through the default instance f, and a() exposes the long. a(g) and f() write and
 * size only the non-default fields. The a(method, ...) dispatcher provides creation, merging,
 * stream parsing and the parser. The a_2 builder defines only constructors, so values come in by
 * parsing or merging.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.v;

import java.io.IOException;
import java.io.InputStream;

public final class h extends com.google.protobuf.k<h, h.a_2> implements com.google.android.datatransport.cct.a.d {
   /**
    * Default instance, passed to z() at class load; it is the source of the parser and of every
    * builder.
    */
   private static final com.google.android.datatransport.cct.a.h f;
   private long d;
   private com.google.android.datatransport.cct.a.m e;
   /**
    * Parser created on first use; it is volatile for the double-checked lock in GET_PARSER.
    */
   private static volatile v<com.google.android.datatransport.cct.a.h> g_3;

   /**
    * Fields keep their Java defaults: d is 0 and e is null, and both mean unset.
    */
   private h() {
   }

   /**
    * Returns field 1, which is 0 when it was absent from the parsed input.
    */
   public final long a() {
      return this.d;
   }

   /**
    * Falls back to m's default instance when e is null; the callers here check e first.
    */
   private com.google.android.datatransport.cct.a.m c() {
      return this.e == null ? com.google.android.datatransport.cct.a.m.a() : this.e;
   }

   @Override
   public final void a(com.google.protobuf.g output) throws IOException {
      if (this.d != 0L) {
         output.a(1, this.d);
      }

      if (this.e != null) {
         output.a(3, this.c());
      }

   }

   @Override
   public final int f() {
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.d != 0L) {
            size += com.google.protobuf.g.e(1, this.d);
         }

         if (this.e != null) {
            size += com.google.protobuf.g.b(3, this.c());
         }

         this.c = size;
         return size;
      }
   }

   /**
    * Reads one message from input through k.a, with f as the prototype; it declares IOException to
    * the caller.
    */
   public static com.google.android.datatransport.cct.a.h a(InputStream input) throws IOException {
      return com.google.protobuf.k.a(f, input);
   }

   @Override
   protected final Object a(com.google.protobuf.k.i method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new com.google.android.datatransport.cct.a.h();
         case IS_INITIALIZED:
            return f;
         case MAKE_IMMUTABLE:
            // The message has no lists, so freezing needs no work.
            return null;
         case NEW_BUILDER:
            return new a_2();
         case VISIT:
            com.google.protobuf.k.j visitor = (com.google.protobuf.k.j)arg0;
            com.google.android.datatransport.cct.a.h other = (com.google.android.datatransport.cct.a.h)arg1;
            // Field 1 counts as set when non-zero; e is passed as two objects.
            this.d = visitor.a(this.d != 0L, this.d, other.d != 0L, other.d);
            this.e = visitor.a(this.e, other.e);
            return this;
         case MERGE_FROM_STREAM:
            com.google.protobuf.f input = (com.google.protobuf.f)arg0;
            com.google.protobuf.i extensionRegistry = (com.google.protobuf.i)arg1;
            boolean done = false;

            // Reads tags until the end of input or a field that cannot be skipped.
            while(!done) {
               try {
                  // Tag 8 is field 1 as a varint (1×8+0), and 26 is field 3 length-delimited
                  // (3×8+2).
                  int tag = input.a();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.d = input.f();
                        break;
                     case 26:
                        // An already present message is merged with the newly read one.
                        com.google.android.datatransport.cct.a.m.a_2 subBuilder = null;
                        if (this.e != null) {
                           subBuilder = this.e.B();
                        }

                        // A repeated field-3 record is merged into the existing m rather than
                        // replacing it.
                        this.e = input.a(com.google.android.datatransport.cct.a.m.b(), extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.b(this.e);
                           this.e = subBuilder.e();
                        }
                        break;
                     default:
                        // Other fields are skipped; parsing stops when b(tag) returns false.
                        if (!input.b(tag)) {
                           done = true;
                        }
                  }
               } catch (com.google.protobuf.m e) {
                  // Parse failures escape as a RuntimeException around a com.google.protobuf.m
                  // that is tied to this message.
                  throw new RuntimeException(e.a(this));
               } catch (IOException e) {
                  throw new RuntimeException((new com.google.protobuf.m(e.getMessage())).a(this));
               }
            }
         // Parsing falls through to this case and returns f; the parsed values stay in this
         // instance.
         case GET_DEFAULT_INSTANCE:
            return f;
         case GET_PARSER:
            // Double-checked creation of the parser from f.
            if (g_3 == null) {
               synchronized(com.google.android.datatransport.cct.a.h.class) {
                  if (g_3 == null) {
                     g_3 = new com.google.protobuf.k.b_2<>(f);
                  }
               }
            }

            return g_3;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      f = new com.google.android.datatransport.cct.a.h();
      // z() runs on f once, before any other use.
      f.z();
   }

   /**
    * Builder over f that defines only constructors; the byte argument of the second constructor is
    * ignored.
    */
   public static final class a_2 extends com.google.protobuf.k.a_2<com.google.android.datatransport.cct.a.h, com.google.android.datatransport.cct.a.h.a_2> implements com.google.android.datatransport.cct.a.d {
      private a_2() {
         super(com.google.android.datatransport.cct.a.h.f);
      }

      a_2(byte b) {
         this();
      }
   }
}
