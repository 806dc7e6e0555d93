/*
 * View contract that adds showing a List of WalkinsList items to MVPView.
 */
package com.zenbelix.infoviv.mvp_views;

import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

public interface GetWalkinListView extends MVPView {

    void showWalkinList(List<WalkinsList> walkinDetail);

}
