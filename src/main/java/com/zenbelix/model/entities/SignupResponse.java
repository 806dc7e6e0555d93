package com.zenbelix.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response entity for the signup request
 */
public class SignupResponse extends Entity {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    public String getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
