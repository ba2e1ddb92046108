package com.client.ytkorean.library_base.module;

/**
 * The token of the online school ({@code api/auth/getZoomToken}), kept as "CourseSchoolToken".
 */
public class InterWebToken extends BaseDataT<InterWebToken.DataBean> {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
