/*
 * Retrofit service with two POST endpoints. login and signup each send their request object as the
 * JSON-style body to the matching APIContent.LoginSignup path. Each returns a Call that must still
 * be executed or enqueued.
 */
package com.zenbelix.model.api;

import android.support.annotation.NonNull;

import com.zenbelix.model.content_providers.APIContent;
import com.zenbelix.model.entities.LoginRequest;
import com.zenbelix.model.entities.LoginResponse;
import com.zenbelix.model.entities.SignupRequest;
import com.zenbelix.model.entities.SignupResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginSignupAPI {

    @NonNull
    @POST(APIContent.LoginSignup.LOGIN_API)
    Call<LoginResponse> login(@Body LoginRequest request);


    @NonNull
    @POST(APIContent.LoginSignup.SIGNUP_API)
    Call<SignupResponse> signup(@Body SignupRequest request);


}
