/*
 * Base view contract: show or hide loading with a message, and report errors and failures as
 * strings.
 */
package com.zenbelix.infoviv.mvp_views;

public interface MVPView {

    void showLoading(String message);
    void hideLoading();
    void showError(String errorMessage);
    void showFailure(String errorMessage);
}
