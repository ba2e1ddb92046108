package com.client.ytkorean.library_base.net;

/**
 * Base URL of the net school API: the same server as {@link BaseHttpUrl}.
 */
public class NetSchoolHttpUrl {

    public static class BaseURL {
        public static final String BASE_URL = BaseHttpUrl.host();
    }
}
