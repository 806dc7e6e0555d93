package com.zenbelix.commons.utils;

import android.util.Log;

/**
 * Class to define debug, error, info and exception logging helpers
 */
public class LOG {

    /**
     * Thin wrappers over android.util.Log, so logging calls go through one class.
     */
    public static void logd(String TAG, String log) {
        Log.d(TAG, log);
    }

    public static void loge(String TAG, String log) {
        Log.e(TAG, log);
    }

    public static void logi(String TAG, String log) {
        Log.i(TAG, log);
    }

    /**
     * Prints to standard error rather than through Log, so no tag is attached.
     */
    public static void logException(Throwable e) {
        e.printStackTrace();
    }

}
