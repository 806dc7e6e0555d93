/*
 * Declares the login and signup contract: each request method starts a call, and the
 * sendDataToInteractor overload matching its response type hands the reply on.
 */
package com.zenbelix.controller.use_case;

import com.zenbelix.model.entities.LoginRequest;
import com.zenbelix.model.entities.LoginResponse;
import com.zenbelix.model.entities.SignupRequest;
import com.zenbelix.model.entities.SignupResponse;

/**
 * Interface that defines the methods details for the use-case
 */
public interface LoginSignupUseCase {
    void requestLogin(LoginRequest loginRequest);
    void sendDataToInteractor(LoginResponse loginResponse);

    void requestSignup(SignupRequest signupRequest);
    void sendDataToInteractor(SignupResponse signupResponse);
}
