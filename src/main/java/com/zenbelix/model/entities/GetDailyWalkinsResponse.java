/*
 * Holds the reply to a daily walkin list request as Gson reads it: a "response" string and a
 * "walkinDetail" array of WalkinsList items, the type that DatabaseHelper.insertWalkinListInfo
 * stores.
 */
package com.zenbelix.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

/**
 * Response entity for the request to get the daily walkin list
 */

public class GetDailyWalkinsResponse extends Entity {
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Stays null when the JSON has no walkinDetail key, so callers must check it before iterating.
     */
    @SerializedName("walkinDetail")
    @Expose
    private List<WalkinsList> walkinDetail = null;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public List<WalkinsList> getWalkinDetail() {
        return walkinDetail;
    }

    public void setWalkinDetail(List<WalkinsList> walkinDetail) {
        this.walkinDetail = walkinDetail;
    }
}
