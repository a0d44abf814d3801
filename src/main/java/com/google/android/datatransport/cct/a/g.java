/*
 * Interface that adds nothing to t; f and its builder implement it.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.t;

public interface g extends t {
}
