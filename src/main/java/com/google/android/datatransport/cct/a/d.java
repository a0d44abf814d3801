/*
 * Extends t with no members; the message classes and their builders implement it.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.t;

public interface d extends t {
}
