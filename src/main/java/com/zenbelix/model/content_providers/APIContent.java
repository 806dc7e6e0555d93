/*
 * Holds the server base URL and the endpoint paths, grouped by use case. The paths are
 * compile-time constants, which Java requires for annotation values such as Retrofit's @POST.
 */
package com.zenbelix.model.content_providers;

public class APIContent {

    public final static String BASE_URL = "https://203.0.113.34/iview/webservices/";



    public static class LoginSignup {
        public final static String LOGIN_API = "login";
        public final static String SIGNUP_API = "register";

    }

    public static class GetWalkinDetail {
        public final static String API = "getWalkin";
    }

    public static class GetDailyWalkin {
        public final static String API = "getWalkinList";
        public final static String KEY_DATE = "date";
    }
}
