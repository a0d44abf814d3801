/*
 * A Serializable holder whose key field Gson fills from a JSON "key" property.
 */
package com.valreto.translation_thai;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyEntry implements Serializable  {
    @SerializedName("key")
    public String key;

}
