/*
 * Holds a walkin detail reply as Gson reads it, where the "walkinDetail" key carries one JSON
 * object read into a single WalkinDetail rather than a list.
 */
package com.zenbelix.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenbelix.model.pojo.WalkinDetail;

/**
 * Response entity for the request to get the walkin detail
 */

public class GetWalkinDetailResponse extends Entity {
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Null when the key is missing or null in the JSON.
     */
    @SerializedName("walkinDetail")
    @Expose
    private WalkinDetail walkinDetail;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public WalkinDetail getWalkinDetail() {
        return walkinDetail;
    }

    public void setWalkinDetail(WalkinDetail walkinDetail) {
        this.walkinDetail = walkinDetail;
    }
}
