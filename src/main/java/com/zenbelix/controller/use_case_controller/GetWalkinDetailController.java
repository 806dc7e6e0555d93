/*
 * Requests one walkin's details from the server asynchronously and posts a GetWalkinDetailResponse
 * to the RestBus singleton from each callback path. Nothing is stored locally. A successful body
 * is posted unchanged, while non-success replies, null bodies and network failures are first
 * marked with an error or failure message.
 */
package com.zenbelix.controller.use_case_controller;

import android.content.Context;

import com.zenbelix.controller.use_case.GetWalkinDetailUseCase;
import com.zenbelix.model.api.GetWalkinDetailAPI;
import com.zenbelix.model.entities.GetWalkinDetailRequest;
import com.zenbelix.model.entities.GetWalkinDetailResponse;
import com.zenbelix.model.rest.RestAdapter;
import com.zenbelix.model.rest.RestBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GetWalkinDetailController
 * Implements GetWalkinDetailUseCase Interface for providing the RestBus Information to the Controller Layer
 */

public class GetWalkinDetailController implements GetWalkinDetailUseCase {

    private final Context context;

    public GetWalkinDetailController(Context context) {
        this.context = context;
    }

    @Override
    public void requestWalkinDetail(final GetWalkinDetailRequest input) {
        // A new API proxy is created per request; the call is queued, and this method returns
        // before the reply arrives.
        GetWalkinDetailAPI getWalkinDetailAPI = RestAdapter.getInstance().create(GetWalkinDetailAPI.class);
        Call<GetWalkinDetailResponse> execute = getWalkinDetailAPI.getWalkinDetail(input);
        execute.enqueue(new Callback<GetWalkinDetailResponse>() {
            @Override
            public void onResponse(Call<GetWalkinDetailResponse> call, Response<GetWalkinDetailResponse> response) {
                GetWalkinDetailResponse getWalkinDetailResponse = response.body();
                if (getWalkinDetailResponse != null) {
                    // Any response text other than exactly "success" counts as no data, and the
                    // rest of the server body is kept alongside the error.
                    if (!getWalkinDetailResponse.getResponse().equals("success")) {
                        getWalkinDetailResponse.setError("No data found");
                    }
                } else {
                    // Retrofit leaves body() null for unsuccessful HTTP statuses, so a new
                    // response is built to carry the error.
                    getWalkinDetailResponse = new GetWalkinDetailResponse();
                    getWalkinDetailResponse.setError("Null response from server");
                }
                sendDataToInteractor(getWalkinDetailResponse);
            }

            @Override
            public void onFailure(Call<GetWalkinDetailResponse> call, Throwable t) {
                // Reached when the request cannot complete, for example with no connection; a
                // fresh response carries only the failure text.
                GetWalkinDetailResponse response = new GetWalkinDetailResponse();
                response.setFailure("Unable to reach Server");
                sendDataToInteractor(response);
            }
        });
    }

    @Override
    public void sendDataToInteractor(GetWalkinDetailResponse response) {
        RestBus.getInstance().post(response);
    }
}
