/*
 * Click callback taking an array of android.util.Pair and an id string.
 */
package com.zenbelix.infoviv.interfaces;

import android.util.Pair;

public interface WalkinListClickListener {
    void onWalkinItemClicked(Pair[] pair,String id);
}
