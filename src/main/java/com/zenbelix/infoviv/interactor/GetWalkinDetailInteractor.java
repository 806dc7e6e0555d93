/*
 * Fetches the detail of one walk-in and shows it. requestWalkinDetail shows loading and passes the
 * GetWalkinDetailRequest to a new GetWalkinDetailController. The GetWalkinDetailResponse comes
 * back as a RestBus event, and sendDataToView takes it only while this object is registered,
 * between start and stop. The handler then hides loading and picks exactly one outcome.
 */
package com.zenbelix.infoviv.interactor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.squareup.otto.Subscribe;
import com.zenbelix.controller.use_case_controller.GetWalkinDetailController;
import com.zenbelix.infoviv.mvp_views.GetWalkinDetailView;
import com.zenbelix.model.entities.GetWalkinDetailRequest;
import com.zenbelix.model.entities.GetWalkinDetailResponse;
import com.zenbelix.model.rest.RestBus;

public class GetWalkinDetailInteractor implements InteractorService {

    private Context context;
    private GetWalkinDetailView view;

    public GetWalkinDetailInteractor(Context context, GetWalkinDetailView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {
        RestBus.getInstance().register(this);
    }

    @Override
    public void stop() {
        RestBus.getInstance().unregister(this);
    }

    public void requestWalkinDetail(GetWalkinDetailRequest request) {
        view.showLoading("");
        GetWalkinDetailController controller = new GetWalkinDetailController(context);
        controller.requestWalkinDetail(request);
    }

    /**
     * Error is checked before failure, so a response carrying both shows only showError.
     * showWalkinDetail runs only when both are null.
     */
    @Subscribe
    public void sendDataToView(@NonNull GetWalkinDetailResponse getWalkinDetailResponse) {
        view.hideLoading();

        if (getWalkinDetailResponse.getError() != null) {
            view.showError(getWalkinDetailResponse.getError());
        } else if (getWalkinDetailResponse.getFailure() != null) {
            view.showFailure(getWalkinDetailResponse.getFailure());
        } else {
            view.showWalkinDetail(getWalkinDetailResponse.getWalkinDetail());
        }
    }

}
