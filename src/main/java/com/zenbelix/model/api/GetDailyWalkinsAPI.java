/*
 * Retrofit service with one method. It POSTs the GetDailyWalkinsRequest, serialized as the body,
 * to the path in APIContent.GetDailyWalkin.API and returns an unexecuted Call for
 * GetDailyWalkinsResponse.
 */
package com.zenbelix.model.api;

import android.support.annotation.NonNull;

import com.zenbelix.model.content_providers.APIContent;
import com.zenbelix.model.entities.GetDailyWalkinsRequest;
import com.zenbelix.model.entities.GetDailyWalkinsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetDailyWalkinsAPI {
    @NonNull
    @POST (APIContent.GetDailyWalkin.API)
    Call<GetDailyWalkinsResponse> getWalkinList(@Body GetDailyWalkinsRequest getDailyWalkinsRequest);
}
