package com.zenbelix.model.entities;

/**
 * The request to get the daily walkin list from the server
 */
public class GetDailyWalkinsRequest {
    private String modified;

    /**
     * Stores the modified value exactly as given; null is accepted.
     */
    public GetDailyWalkinsRequest(String modified) {
        this.modified = modified;
    }

}
