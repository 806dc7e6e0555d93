package com.zenbelix.model.rest;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's single Otto bus. Subscribers always receive events on the main thread: a post from
 * another thread (a Retrofit callback, say) is handed to the main looper first.
 */
public class RestBus extends Bus {

    private static RestBus instance;

    private RestBus() {
    }

    public static synchronized RestBus getInstance() {
        if (instance == null)
            instance = new RestBus();

        return instance;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RestBus.super.post(event);
                }
            });
        }
    }
}
