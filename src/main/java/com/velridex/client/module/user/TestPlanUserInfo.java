package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The user's answers to the test-plan questionnaire, as saved and read back.
 */
public class TestPlanUserInfo extends BaseDataT<TestPlanUserInfo.DataBean> {

    public static class DataBean {
        public long userId;
        /** The exam aimed at, e.g. "N3"; null before the first answer. */
        public String target;
        /** Minutes of study a day. */
        public int dailyMinutes;

        public long getUserId() {
            return userId;
        }

        public String getTarget() {
            return target;
        }

        public int getDailyMinutes() {
            return dailyMinutes;
        }
    }
}
