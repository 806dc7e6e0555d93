/*
 * Loads the walk-in list held on the device for one Constants.WalkinTye and shows it.
 * requestWalkinList shows loading and passes the type to a new GetLocalWalkinListController.
 * sendDataToView gets the reply as a GetLocalWalkinListResponse on RestBus once start has
 * registered this object.
 */
package com.zenbelix.infoviv.interactor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.squareup.otto.Subscribe;
import com.zenbelix.commons.utils.Constants;
import com.zenbelix.controller.use_case_controller.GetLocalWalkinListController;
import com.zenbelix.infoviv.mvp_views.GetWalkinListView;
import com.zenbelix.model.entities.GetLocalWalkinListResponse;
import com.zenbelix.model.rest.RestBus;

public class GetLocalWalkinListInteractor implements InteractorService {

    private GetWalkinListView view;
    private Context context;

    public GetLocalWalkinListInteractor(Context context, GetWalkinListView view) {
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

    public void requestWalkinList(Constants.WalkinTye walkinTye) {
        view.showLoading("");
        GetLocalWalkinListController controller = new GetLocalWalkinListController(context);
        controller.requestWalkinList(walkinTye);
    }

    /**
     * This handler has no error or failure branch. Whatever getWalkinDetail returns, including
     * null, goes straight to showWalkinList after loading is hidden.
     */
    @Subscribe
    public void sendDataToView(@NonNull GetLocalWalkinListResponse getLocalWalkinListResponse) {
        view.hideLoading();

        view.showWalkinList(getLocalWalkinListResponse.getWalkinDetail());
    }
}
