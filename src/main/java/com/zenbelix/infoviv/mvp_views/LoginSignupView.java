/*
 * View contract for login and signup outcomes, each with success, error-message and
 * failure-message callbacks.
 */
package com.zenbelix.infoviv.mvp_views;

public interface LoginSignupView extends MVPView {

    void showLogin();
    void showLoginError(String error);
    void showLoginFailure(String failure);

    void showSignup();
    void showSignupError(String error);
    void showSignupFailure(String failure);

}
