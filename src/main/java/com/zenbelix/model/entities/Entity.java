package com.zenbelix.model.entities;

/**
 * Base of every response entity: error is a problem reported by or in the server reply, failure
 * a transport problem. Both stay null on success.
 */
public class Entity {
    private String error;
    private String failure;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }
}
