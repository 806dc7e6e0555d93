package com.zenbelix.model.rest;

import com.zenbelix.model.content_providers.APIContent;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's single Retrofit, converting JSON with Gson. Its base URL is APIContent.BASE_URL unless
 * the system property infoviv.base_url points it elsewhere (it must end in "/").
 */
public class RestAdapter {

    public static final String BASE_URL_SETTING = "infoviv.base_url";

    private static Retrofit instance;

    private RestAdapter() {
    }

    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, APIContent.BASE_URL);
        // Built again only when the setting has been pointed elsewhere since the last call.
        if (instance == null || !instance.baseUrl().toString().equals(baseUrl)) {
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
