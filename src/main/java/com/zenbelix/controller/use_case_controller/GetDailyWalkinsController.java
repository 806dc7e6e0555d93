/*
 * Fetches the daily walkin list from the server through Retrofit, stores a non-empty successful
 * list in the local database, and posts a GetDailyWalkinsResponse to the RestBus singleton. Each
 * callback path ends by posting a response. A null body or a network failure is replaced by a new
 * response object that carries an error or failure text, so subscribers get an object in those
 * cases too.
 */
package com.zenbelix.controller.use_case_controller;

import android.content.Context;

import com.zenbelix.controller.R;
import com.zenbelix.controller.use_case.GetDailyWalkinsUseCase;
import com.zenbelix.model.api.GetDailyWalkinsAPI;
import com.zenbelix.model.entities.GetDailyWalkinsRequest;
import com.zenbelix.model.entities.GetDailyWalkinsResponse;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.rest.RestAdapter;
import com.zenbelix.model.rest.RestBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GetDailyWalkinsController
 * Implements GetDailyWalkinsUseCase Interface for providing the RestBus Information to the Controller Layer
 */

public class GetDailyWalkinsController implements GetDailyWalkinsUseCase {

    /**
     * Used inside the callback for the database helper and string resources, after
     * requestDailyWalkins has already returned.
     */
    private final Context context;

    public GetDailyWalkinsController(Context context) {
        this.context = context;
    }

    @Override
    public void requestDailyWalkins(final GetDailyWalkinsRequest getDailyWalkinsRequest) {
        // A new API proxy is created on each request from the shared Retrofit instance. Because
        // enqueue is asynchronous, this method returns before any result is posted.
        GetDailyWalkinsAPI getDailyWalkinsAPI = RestAdapter.getInstance().create(GetDailyWalkinsAPI.class);
        Call<GetDailyWalkinsResponse> execute = getDailyWalkinsAPI.getWalkinList(getDailyWalkinsRequest);
        execute.enqueue(new Callback<GetDailyWalkinsResponse>() {
            @Override
            public void onResponse(Call<GetDailyWalkinsResponse> call, Response<GetDailyWalkinsResponse> response) {
                GetDailyWalkinsResponse getDailyWalkinsResponse = response.body();

                if (getDailyWalkinsResponse != null) {
                    if (getDailyWalkinsResponse.getResponse().equals("success")) {
                        // Only a non-null, non-empty list is written; an empty success reply skips
                        // the database and is still posted unchanged.
                        if (getDailyWalkinsResponse.getWalkinDetail() != null && getDailyWalkinsResponse.getWalkinDetail().size() > 0)
                            DatabaseHelper.getInstance(context).insertWalkinListInfo(getDailyWalkinsResponse.getWalkinDetail());
                    } else {
                        // A reply whose response text is not exactly "success" keeps its server
                        // body but gets its error set from the prompt_updated_list string
                        // resource.
                        getDailyWalkinsResponse.setError(context.getString(R.string.prompt_updated_list));
                    }
                } else {
                    // Retrofit leaves body() null for unsuccessful HTTP statuses, so a fresh
                    // response is built here to carry the error.
                    getDailyWalkinsResponse = new GetDailyWalkinsResponse();
                    getDailyWalkinsResponse.setError("Null response from server");
                }
                sendDataToInteractor(getDailyWalkinsResponse);
            }

            @Override
            public void onFailure(Call<GetDailyWalkinsResponse> call, Throwable t) {
                // Reached when the call cannot complete, for example with no connection; the fresh
                // response is marked through setFailure rather than setError.
                GetDailyWalkinsResponse response = new GetDailyWalkinsResponse();
                response.setFailure("Unable to reach Server");
                sendDataToInteractor(response);
            }
        });
    }

    @Override
    public void sendDataToInteractor(GetDailyWalkinsResponse getDailyWalkinsResponse) {
        RestBus.getInstance().post(getDailyWalkinsResponse);
    }
}
