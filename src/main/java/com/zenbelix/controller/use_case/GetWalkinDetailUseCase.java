package com.zenbelix.controller.use_case;

import com.zenbelix.model.entities.GetWalkinDetailRequest;
import com.zenbelix.model.entities.GetWalkinDetailResponse;

/**
 * Interface that defines the methods details for the use-case
 */
public interface GetWalkinDetailUseCase {
    /**
     * Starts an asynchronous detail fetch whose outcome arrives through sendDataToInteractor.
     */
    void requestWalkinDetail(GetWalkinDetailRequest walkinDetailRequest);
    void sendDataToInteractor(GetWalkinDetailResponse getWalkinDetailResponse);
}
