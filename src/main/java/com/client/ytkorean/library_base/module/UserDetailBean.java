package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The signed-in user's details ({@code api/auth/getUser}). Serializable, as screens pass it in an
 * Intent extra.
 */
public class UserDetailBean extends BaseDataT<UserDetailBean.DataBean> {

    public static class DataBean implements Serializable {
        private String uid;
        private String nickName;
        private String icon;
        /**
         * 0 not chosen, 1 male, 2 female.
         */
        private int sex;
        private int age;
        private String desc;
        /**
         * Account creation time in epoch milliseconds.
         */
        private long createTime;
        /**
         * End of the membership in epoch milliseconds.
         */
        private long endTime;
        /**
         * Days since the account was created, counting the first day.
         */
        private int tuoAge;
        private int configOpen;
        private int isMembers;
        private int isOldMembers;
        private int vipType;
        private int vipStatus;
        private int restVipVisitTimes;
        private int freeDubCount;
        private int freeTrialCount;
        private int singTrialCount;
        private int dubEnergy;
        private int singEnergy;
        /**
         * 1 once the user has booked the course-refuel service.
         */
        private int isCourseRefuel;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getTuoAge() {
            return tuoAge;
        }

        public int getConfigOpen() {
            return configOpen;
        }

        public int getIsMembers() {
            return isMembers;
        }

        public int getIsOldMembers() {
            return isOldMembers;
        }

        public int getVipType() {
            return vipType;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public int getRestVipVisitTimes() {
            return restVipVisitTimes;
        }

        public int getFreeDubCount() {
            return freeDubCount;
        }

        public int getFreeTrialCount() {
            return freeTrialCount;
        }

        public int getSingTrialCount() {
            return singTrialCount;
        }

        public int getDubEnergy() {
            return dubEnergy;
        }

        public int getSingEnergy() {
            return singEnergy;
        }

        public int getIsCourseRefuel() {
            return isCourseRefuel;
        }
    }
}
