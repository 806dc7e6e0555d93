/*
 * Holds a walkin list reply as Gson reads it: a "response" string and a "walkinDetail" array of
 * WalkinsList, the item type DatabaseHelper.getWalkinList builds from local rows.
 */
package com.zenbelix.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

public class GetLocalWalkinListResponse extends Entity {

    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Left null if the key is absent from the JSON.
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
