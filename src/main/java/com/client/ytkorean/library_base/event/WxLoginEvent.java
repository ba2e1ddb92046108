package com.client.ytkorean.library_base.event;

/**
 * The outcome of a WeChat login: whether it succeeded and the authorisation code.
 */
public class WxLoginEvent {
    public boolean loginSuc;
    public String loginCode;

    public WxLoginEvent(boolean loginSuc, String loginCode) {
        this.loginSuc = loginSuc;
        this.loginCode = loginCode;
    }
}
