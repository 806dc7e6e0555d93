/*
 * Reads the stored walkins of one type from the local database, wraps them in a
 * GetLocalWalkinListResponse and posts it to the RestBus singleton. Unlike the network
 * controllers, this runs synchronously on the caller's thread.
 */
package com.zenbelix.controller.use_case_controller;

import android.content.Context;

import com.zenbelix.commons.utils.Constants;
import com.zenbelix.controller.use_case.GetLocalWalkinListUseCase;
import com.zenbelix.model.entities.GetLocalWalkinListResponse;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.rest.RestBus;

/**
 * GetLocalWalkinListController
 * Implements GetLocalWalkinListUseCase Interface for providing the locally stored walkins to the Controller Layer
 */

public class GetLocalWalkinListController implements GetLocalWalkinListUseCase {

    private final Context context;

    public GetLocalWalkinListController(Context context) {
        this.context = context;
    }

    @Override
    public void requestWalkinList(Constants.WalkinTye walkinType) {
        // Error and failure are never set here; whatever list the database returns, even an empty
        // one, is passed along as is.
        GetLocalWalkinListResponse getLocalWalkinListResponse = new GetLocalWalkinListResponse();
        getLocalWalkinListResponse.setWalkinDetail(DatabaseHelper.getInstance(context).getWalkinList(walkinType));
        sendDataToInteractor(getLocalWalkinListResponse);
    }

    @Override
    public void sendDataToInteractor(GetLocalWalkinListResponse getLocalWalkinListResponse) {
        RestBus.getInstance().post(getLocalWalkinListResponse);
    }
}
