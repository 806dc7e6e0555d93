/*
 * View contract that adds showing one WalkinDetail to MVPView's methods.
 */
package com.zenbelix.infoviv.mvp_views;

import com.zenbelix.model.pojo.WalkinDetail;

public interface GetWalkinDetailView extends MVPView {
    void showWalkinDetail(WalkinDetail walkinDetail);
}
