/*
 * Retrofit endpoint: GET get_ini with query parameter id, answered as KeyEntry.
 */
package com.valreto.translation_thai;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LottoService {
    @GET("get_ini")
    Call<KeyEntry> get_ini(@Query("id") int id);
}
