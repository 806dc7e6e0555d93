package com.zenbelix.controller.use_case;

import com.zenbelix.model.entities.GetDailyWalkinsRequest;
import com.zenbelix.model.entities.GetDailyWalkinsResponse;

/**
 * Interface that defines the methods details for the use-case
 */
public interface GetDailyWalkinsUseCase {
    /**
     * Starts an asynchronous fetch; the result arrives later through sendDataToInteractor.
     */
    void requestDailyWalkins(GetDailyWalkinsRequest getDailyWalkinsRequest);
    /**
     * Receives every outcome, success, error or network failure, and passes it on.
     */
    void sendDataToInteractor(GetDailyWalkinsResponse getDailyWalkinsResponse);
}
