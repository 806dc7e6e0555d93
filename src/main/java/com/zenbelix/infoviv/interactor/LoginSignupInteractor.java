/*
 * Sends login and signup requests and routes their answers to one LoginSignupView. Each request
 * method builds a fresh LoginSignupController and passes the request along. The answers arrive on
 * RestBus as LoginResponse or SignupResponse events. Otto picks the handler by the event's type,
 * so the two sendDataToView overloads never see each other's responses. Neither request method
 * shows a loading indicator here. Both handlers hide it.
 */
package com.zenbelix.infoviv.interactor;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.zenbelix.controller.use_case_controller.LoginSignupController;
import com.zenbelix.infoviv.mvp_views.LoginSignupView;
import com.zenbelix.model.entities.LoginRequest;
import com.zenbelix.model.entities.LoginResponse;
import com.zenbelix.model.entities.SignupRequest;
import com.zenbelix.model.entities.SignupResponse;
import com.zenbelix.model.rest.RestBus;

public class LoginSignupInteractor implements InteractorService {

    private Context context;
    private LoginSignupView view;

    public LoginSignupInteractor(Context context, LoginSignupView loginSignupView) {
        this.context = context;
        view = loginSignupView;
    }

    @Override
    public void start() {
        RestBus.getInstance().register(this);
    }

    @Override
    public void stop() {
        RestBus.getInstance().unregister(this);
    }

    public void requestLogin(LoginRequest loginRequest) {
        LoginSignupController controller = new LoginSignupController(context);
        controller.requestLogin(loginRequest);
    }

    public void requestSignup(SignupRequest signupRequest) {
        LoginSignupController controller = new LoginSignupController(context);
        controller.requestSignup(signupRequest);
    }

    /**
     * Same precedence as the signup handler: error, then failure, and only when both are null does
     * showLogin run.
     */
    @Subscribe
    public void sendDataToView(LoginResponse loginResponse) {
        view.hideLoading();
        if (loginResponse.getError() != null) {
            view.showLoginError(loginResponse.getError());
        } else if (loginResponse.getFailure() != null) {
            view.showLoginFailure(loginResponse.getFailure());
        } else {
            view.showLogin();
        }
    }

    /**
     * Chosen by Otto for SignupResponse events only. A response with error and failure both set
     * reports just the error.
     */
    @Subscribe
    public void sendDataToView(SignupResponse signupResponse) {
        view.hideLoading();
        if (signupResponse.getError() != null) {
            view.showSignupError(signupResponse.getError());
        } else if (signupResponse.getFailure() != null) {
            view.showSignupFailure(signupResponse.getFailure());
        } else {
            view.showSignup();
        }
    }

}
