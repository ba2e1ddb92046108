/*
 * Carries a whole check-in response: a status code, a message and one DataBean with the day's
 * content and the user's check-in state. code, data and msg are declared here directly rather than
 * inherited. Gson fills fields by their SerializedName keys, and the accessors read and write them
 * without conversion, except the boolean view of the check-in flag.
 */
package com.velridex.client.module.community;

import com.google.gson.annotations.SerializedName;

public class ClockData {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("msg")
    public String msg;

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


    /**
     * The day's record: display content in img, korText, cnText and korAudio, plus counters and
     * the flag read from toDayIsClock into the field isClock.
     */
    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("time")
        public long time;
        @SerializedName("img")
        public String img;
        @SerializedName("korText")
        public String korText;
        @SerializedName("cnText")
        public String cnText;
        @SerializedName("korAudio")
        public String korAudio;
        //签到天数统计
        @SerializedName("clockDayNum")
        public int clockDayNum;
        //今日是否已签到
        @SerializedName("toDayIsClock")
        public int isClock;

        public int getClockDayNum() {
            return clockDayNum;
        }

        public String getCnText() {
            return cnText;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        /**
         * 今日是否已签到
         */
        public boolean isClock() {
            // True only when the value is exactly 1. A value of 0, a missing key (which leaves the
            // default 0) and any other number such as 2 all read as not checked in.
            return isClock == 1;
        }

        /**
         * getIsClock and setIsClock expose the raw int, so a caller can store values other than 0
         * and 1, which isClock() then treats as false.
         */
        public int getIsClock() {
            return isClock;
        }

        public String getKorAudio() {
            return korAudio;
        }

        public String getKorText() {
            return korText;
        }

        public long getTime() {
            return time;
        }

        public void setClockDayNum(int clockDayNum) {
            this.clockDayNum = clockDayNum;
        }

        public void setCnText(String cnText) {
            this.cnText = cnText;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsClock(int clock) {
            isClock = clock;
        }

        public void setKorAudio(String korAudio) {
            this.korAudio = korAudio;
        }

        public void setKorText(String korText) {
            this.korText = korText;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

}
