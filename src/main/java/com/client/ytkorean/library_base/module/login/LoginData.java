package com.client.ytkorean.library_base.module.login;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The answer of a login (phone code, WeChat, Google or one-tap): the session token.
 */
public class LoginData extends BaseDataT<LoginData.DataBean> {

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
