package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The user's answers to the test-plan questionnaire, as saved and read back.
 */
public class TestPlanUserInfo extends BaseDataT<TestPlanUserInfo.DataBean> {

    public static class DataBean {
        public long userId;

        public long getUserId() {
            return userId;
        }
    }
}
