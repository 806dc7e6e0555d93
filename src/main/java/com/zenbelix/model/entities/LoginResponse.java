package com.zenbelix.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response entity for the login request
 */
public class LoginResponse extends Entity {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("userDetail")
    @Expose
    private UserDetail userDetail;

    public String getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
