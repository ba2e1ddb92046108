package com.client.ytkorean.library_base.net;

/**
 * Base URLs of the app's API server. Every name stands for the same server, taken from the
 * system property "api.base.url" (default http://127.0.0.1:8866/) and always ending in "/".
 */
public class BaseHttpUrl {

    public static class BaseURL {
        public static final String BASE_URL = host();
        public static final String DEFAULT = BASE_URL;
        public static final String DEFAULT_URL = BASE_URL;
        public static final String MAIN_URL = BASE_URL;
        public static final String API = BASE_URL;
        public static final String API_URL = BASE_URL;
        public static final String NEW_BASE_URL = BASE_URL;
        public static final String NEW_SERVIER_URL = BASE_URL;
        public static final String baseUrl = BASE_URL;
    }

    static String host() {
        String url = System.getProperty("api.base.url", "http://127.0.0.1:8866/");
        return url.endsWith("/") ? url : url + "/";
    }
}
