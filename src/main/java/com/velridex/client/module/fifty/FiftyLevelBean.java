/*
 * Gson-mapped list response describing levels: each DataBean has an id, a number kept as a string,
 * a title and subtitle, integer lock and status values, a type code, x and y coordinates, and
 * audio and background image URLs. Several field names differ from their JSON keys, so the
 * annotations, not the field names, decide what is read.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FiftyLevelBean extends BaseDataT<List<FiftyLevelBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Codes for the type field; type is a plain int, so a value outside 0 to 3 is stored as
         * sent and matches none of them.
         */
        public static final int FIFTY_LEVEL_TYPE_GATE = 0;
        public static final int FIFTY_LEVEL_TYPE_LEGION = 1;
        public static final int FIFTY_LEVEL_TYPE_VIDEO = 2;
        public static final int FIFTY_LEVEL_TYPE_FINAL = 3;

        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "num")
        public String num;
        /**
         * title reads the JSON key name, and subTitle below reads desc; the annotation values must
         * stay as the server spells them even if the fields are renamed.
         */
        @SerializedName(value = "name")
        public String title;
        @SerializedName(value = "desc")
        public String subTitle;
        @SerializedName(value = "isLock")
        public int isLock;
        @SerializedName(value = "type")
        public int type;
        @SerializedName(value = "status")
        public int status;

        /**
         * Integer positions stored as sent; a missing key leaves 0, which cannot be told apart
         * from a real zero coordinate.
         */
        @SerializedName(value = "xcoordinate")
        public int xcoordinate;

        @SerializedName(value = "ycoordinate")
        public int ycoordinate;

        @SerializedName(value = "audioUrl")
        public String audioUrl;

        @SerializedName(value = "backImgUrl")
        public String backImgUrl;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public String getId() {
            return id;
        }

        public int getIsLock() {
            return isLock;
        }

        public String getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getXcoordinate() {
            return xcoordinate;
        }

        public int getYcoordinate() {
            return ycoordinate;
        }

        /**
         * Only 1 means locked; any other value, including the default 0, gives false.
         */
        public boolean isLock() {
            return isLock == 1;
        }

        public void setBackImgUrl(String backImgUrl) {
            this.backImgUrl = backImgUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setXcoordinate(int xcoordinate) {
            this.xcoordinate = xcoordinate;
        }

        public void setYcoordinate(int ycoordinate) {
            this.ycoordinate = ycoordinate;
        }
    }
}
