package com.client.ytkorean.library_base.event;

import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * Posted once a login has finished and the user's details are loaded.
 */
public class LoginSuccessEvent {
    private final UserDetailBean bean;

    public LoginSuccessEvent(UserDetailBean bean) {
        this.bean = bean;
    }

    public UserDetailBean getBean() {
        return bean;
    }
}
