/*
 * Retrofit service with one method. It POSTs a GetWalkinDetailRequest as the body to
 * APIContent.GetWalkinDetail.API and returns a Call whose result is a GetWalkinDetailResponse.
 */
package com.zenbelix.model.api;

import android.support.annotation.NonNull;

import com.zenbelix.model.content_providers.APIContent;
import com.zenbelix.model.entities.GetWalkinDetailRequest;
import com.zenbelix.model.entities.GetWalkinDetailResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetWalkinDetailAPI {
    @NonNull
    @POST (APIContent.GetWalkinDetail.API)
    Call<GetWalkinDetailResponse> getWalkinDetail(@Body GetWalkinDetailRequest getWalkinDetailRequest);
}
