package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The answer of a profile edit (nickname, sex, age, avatar, signature, hobby switch): the user's
 * profile as it now stands.
 */
public class UserInfo extends BaseDataT<UserInfo.DataBean> {

    public static class DataBean {
        public int userId;
        public String uid;
        public String nickName;
        public String icon;
        public int sex;
        public int age;
        public String personWords;
        public int configOpen;

        public int getUserId() {
            return userId;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getPersonWords() {
            return personWords;
        }

        public int getConfigOpen() {
            return configOpen;
        }
    }
}
