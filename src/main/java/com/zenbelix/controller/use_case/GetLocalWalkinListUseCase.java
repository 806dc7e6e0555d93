package com.zenbelix.controller.use_case;

import com.zenbelix.commons.utils.Constants;
import com.zenbelix.model.entities.GetLocalWalkinListResponse;

/**
 * Interface that defines the methods details for the use-case
 */
public interface GetLocalWalkinListUseCase {
    /**
     * Loads the stored walkins of the given type rather than calling the server.
     */
    void requestWalkinList(Constants.WalkinTye walkinType);
    void sendDataToInteractor(GetLocalWalkinListResponse getLocalWalkinListResponse);
}
