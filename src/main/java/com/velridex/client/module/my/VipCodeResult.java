/*
 * Maps a JSON response with a code, a message and a data object onto fields through Gson
 * annotations. The nested DataBean holds user-related int flags, ids, long time values and a
 * transaction id. Getters and setters only read and write the public fields, with no checks or
 * conversions. A key missing from the JSON leaves its field at the Java default: 0 for numbers,
 * false for hcadets, and null for strings and data.
 */
package com.velridex.client.module.my;

import com.google.gson.annotations.SerializedName;

public class VipCodeResult {


    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("userId")
        public String userId;
        /**
         * isTrialFree, isMembers and isOldMembers are ints rather than booleans, so Gson rejects a
         * JSON true or false sent for them.
         */
        @SerializedName("isTrialFree")
        public int isTrialFree;
        @SerializedName("isMembers")
        public int isMembers;
        @SerializedName("isOldMembers")
        public int isOldMembers;
        @SerializedName("hcadets")
        public boolean hcadets;
        /**
         * createTime, endTime and energyTime are longs, so they hold values beyond the int range;
         * experienceDate is an int and cannot take such a number.
         */
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("endTime")
        public long endTime;
        /**
         * Kept as a string, so an id of any length or format passes through unchanged.
         */
        @SerializedName("transactionID")
        public String transactionID;
        @SerializedName("experienceDate")
        public int experienceDate;

        @SerializedName("energyTime")
        public long energyTime;

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getEnergyTime() {
            return energyTime;
        }

        public int getExperienceDate() {
            return experienceDate;
        }

        public int getId() {
            return id;
        }

        public int getIsMembers() {
            return isMembers;
        }

        public int getIsOldMembers() {
            return isOldMembers;
        }

        public int getIsTrialFree() {
            return isTrialFree;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isHcadets() {
            return hcadets;
        }


        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEnergyTime(long energyTime) {
            this.energyTime = energyTime;
        }

        public void setExperienceDate(int experienceDate) {
            this.experienceDate = experienceDate;
        }

        public void setHcadets(boolean hcadets) {
            this.hcadets = hcadets;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMembers(int isMembers) {
            this.isMembers = isMembers;
        }

        public void setIsOldMembers(int isOldMembers) {
            this.isOldMembers = isOldMembers;
        }

        public void setIsTrialFree(int isTrialFree) {
            this.isTrialFree = isTrialFree;
        }

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
