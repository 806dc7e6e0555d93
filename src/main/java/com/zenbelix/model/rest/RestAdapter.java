package com.zenbelix.model.rest;

import com.zenbelix.model.content_providers.APIContent;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's single Retrofit, converting JSON with Gson. Its base URL is APIContent.BASE_URL unless
 * the system property infoviv.base_url, read when it is first built, points it elsewhere (it must
 * end in "/").
 */
public class RestAdapter {

    public static final String BASE_URL_SETTING = "infoviv.base_url";

    private static Retrofit instance;

    private RestAdapter() {
    }

    public static synchronized Retrofit getInstance() {
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_SETTING, APIContent.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
