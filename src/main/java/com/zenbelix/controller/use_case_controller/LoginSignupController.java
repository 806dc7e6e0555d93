/*
 * Sends login and signup requests to the server asynchronously. On success it saves the user's
 * details in shared preferences, then posts the response to the RestBus singleton. Both flows
 * handle problems the same way. An error reply has its errorMessage copied into the error field. A
 * null body becomes a new response with an error, and a network failure becomes a new response
 * with a failure text. The saved details come from the server response for login but from the
 * original request for signup.
 */
package com.zenbelix.controller.use_case_controller;

import android.content.Context;

import com.zenbelix.controller.R;
import com.zenbelix.controller.use_case.LoginSignupUseCase;
import com.zenbelix.model.api.LoginSignupAPI;
import com.zenbelix.model.entities.LoginRequest;
import com.zenbelix.model.entities.LoginResponse;
import com.zenbelix.model.entities.SignupRequest;
import com.zenbelix.model.entities.SignupResponse;
import com.zenbelix.model.entities.UserDetail;
import com.zenbelix.model.helpers.SharedPrefsHelper;
import com.zenbelix.model.rest.RestAdapter;
import com.zenbelix.model.rest.RestBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LoginSignupController
 * Implements LoginSignupUseCase Interface for providing the RestBus Information to the Controller Layer
 */

public class LoginSignupController implements LoginSignupUseCase{

    /**
     * Used inside the callbacks for string resources and SharedPrefsHelper, which run after the
     * request method has returned.
     */
    private Context context;
    public LoginSignupController(Context context) {
        this.context = context;
    }

    @Override
    public void requestLogin(final LoginRequest loginRequest) {
        LoginSignupAPI loginSignupAPI = RestAdapter.getInstance().create(LoginSignupAPI.class);
        Call<LoginResponse> execute = loginSignupAPI.login(loginRequest);
        execute.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    // Only a response equal to the response_error string counts as a failure; any
                    // other value takes the success branch and saves user details.
                    if (loginResponse.getResponse().equals(context.getString(R.string.response_error))) {
                        // Moves the server-supplied errorMessage into the same error field that
                        // the null-body path sets.
                        loginResponse.setError(loginResponse.getErrorMessage());
                    } else {
                        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(context);
                        // Saves whatever user detail the server returned. This happens before
                        // posting, so storage comes first and notification second.
                        sharedPrefsHelper.saveUserDetails(loginResponse.getUserDetail());
                    }
                } else {
                    loginResponse = new LoginResponse();
                    loginResponse.setError("Server crashed");
                }
                sendDataToInteractor(loginResponse);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setFailure("Unable to connect to server");
                sendDataToInteractor(loginResponse);
            }
        });
    }


    @Override
    public void sendDataToInteractor(LoginResponse loginResponse) {
        RestBus.getInstance().post(loginResponse);
    }

    @Override
    public void requestSignup(final SignupRequest signupRequest) {
        // Same flow as requestLogin: a new proxy per call, with the reply handled asynchronously
        // in the callback.
        LoginSignupAPI loginSignupAPI = RestAdapter.getInstance().create(LoginSignupAPI.class);
        Call<SignupResponse> execute = loginSignupAPI.signup(signupRequest);
        execute.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                SignupResponse signupResponse = response.body();
                if (signupResponse != null) {
                    // Same rule as login: only the response_error string marks a failure.
                    if (signupResponse.getResponse().equals(context.getString(R.string.response_error))) {
                        signupResponse.setError(signupResponse.getErrorMessage());
                    } else {
                        // User details are built from the original request, not the response. That
                        // is why the request parameter is final, so the anonymous callback can
                        // capture it.
                        UserDetail userDetail = new UserDetail();
                        userDetail.setFirstname(signupRequest.getFirstname());
                        userDetail.setLastname(signupRequest.getLastname());
                        userDetail.setEmail(signupRequest.getEmail());

                        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(context);
                        sharedPrefsHelper.saveUserDetails(userDetail);
                    }
                } else {
                    signupResponse = new SignupResponse();
                    signupResponse.setError("Server crashed");
                }
                sendDataToInteractor(signupResponse);
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // A connection failure stores nothing and posts a new response with only the
                // failure text set.
                SignupResponse signupResponse = new SignupResponse();
                signupResponse.setFailure("Unable to connect to server");
                sendDataToInteractor(signupResponse);
            }
        });
    }

    /**
     * Posts the signup reply to the RestBus singleton. This overload is picked over the login one
     * by the static parameter type.
     */
    @Override
    public void sendDataToInteractor(SignupResponse signupResponse) {
        RestBus.getInstance().post(signupResponse);
    }
}
