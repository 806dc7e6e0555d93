/*
 * Connects a walk-in list screen to its controller and shows the result. requestWalkinList shows a
 * loading indicator, then hands the request to a new GetDailyWalkinsController. sendDataToView
 * receives GetDailyWalkinsResponse events from the shared RestBus, but only between start and
 * stop, because those register and unregister this object.
 */
package com.zenbelix.infoviv.interactor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.squareup.otto.Subscribe;
import com.zenbelix.controller.use_case_controller.GetDailyWalkinsController;
import com.zenbelix.infoviv.mvp_views.GetWalkinListView;
import com.zenbelix.model.entities.GetDailyWalkinsRequest;
import com.zenbelix.model.entities.GetDailyWalkinsResponse;
import com.zenbelix.model.rest.RestBus;

public class GetDailyWalkinsInteractor implements InteractorService {


    private GetWalkinListView view;
    private Context context;


    public GetDailyWalkinsInteractor(Context context, GetWalkinListView view) {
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

    public void requestWalkinList(GetDailyWalkinsRequest request) {
        view.showLoading("");
        GetDailyWalkinsController controller = new GetDailyWalkinsController(context);
        controller.requestDailyWalkins(request);
    }


    /**
     * The bus calls this for each GetDailyWalkinsResponse posted while registered. The error check
     * comes first, so a response with both error and failure set shows only the error, and the
     * list is shown only when both are null.
     */
    @Subscribe
    public void sendDataToView(@NonNull GetDailyWalkinsResponse getDailyWalkinsResponse) {
        view.hideLoading();
        if (getDailyWalkinsResponse.getError() != null) {
            view.showError(getDailyWalkinsResponse.getError());
        } else if (getDailyWalkinsResponse.getFailure() != null) {
            view.showFailure(getDailyWalkinsResponse.getFailure());
        } else {
            view.showWalkinList(getDailyWalkinsResponse.getWalkinDetail());
        }
    }
}
