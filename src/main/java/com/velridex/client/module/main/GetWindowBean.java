/*
 * Models a response that extends BaseData with a list of window entries, each a flat record of
 * URLs, texts and int settings read by Gson. Only backgroundUrl, foregroundUrl, extendString and
 * miniprogramPath carry an explicit @SerializedName, each naming the same key. Under Gson's
 * default naming, the other fields bind to keys spelled like the field. The getters and setters
 * only read and write the public fields.
 */
package com.velridex.client.module.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWindowBean extends BaseData {
    /**
     * Has no annotation, so under default naming the key is "data". The list is null when the
     * response has no such key.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The empty-string initializer survives only when the JSON omits the key. Gson builds
         * DataBean through its no-argument constructor and then overwrites the field, with null
         * too if the JSON value is null.
         */
        @SerializedName("backgroundUrl")
        public String backgroundUrl = "";
        /**
         * Follows the same rule as backgroundUrl: it stays "" when the key is absent and otherwise
         * holds the parsed value.
         */
        @SerializedName("foregroundUrl")
        public String foregroundUrl = "";
        @SerializedName("extendString")
        public String extendString;
        /**
         * Unlike the two URLs above, imageUrl and jumpUrl have no initializer and stay null when
         * absent.
         */
        public String imageUrl;
        /**
         * These int fields stay 0 when their key is missing or null, so a 0 cannot be told apart
         * from an absent value.
         */
        public int type;
        public int id;
        public int postId;
        public String jumpUrl;
        public int windowTime;
        public int browse;
        public int residenceTime;
        @SerializedName("miniprogramPath")
        public String miniprogramPath;
        public String bottomText;
        public String winWeixin;
        /**
         * number and prizeOpen share the same int default of 0; nothing in this class reads them.
         */
        public int number;
        public int prizeOpen;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getBottomText() {
            return bottomText;
        }

        public int getBrowse() {
            return browse;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getForegroundUrl() {
            return foregroundUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getNumber() {
            return number;
        }

        public int getPostId() {
            return postId;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public int getResidenceTime() {
            return residenceTime;
        }

        public int getType() {
            return type;
        }

        public String getWinWeixin() {
            return winWeixin;
        }

        public int getWindowTime() {
            return windowTime;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setForegroundUrl(String foregroundUrl) {
            this.foregroundUrl = foregroundUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

        public void setResidenceTime(int residenceTime) {
            this.residenceTime = residenceTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWinWeixin(String winWeixin) {
            this.winWeixin = winWeixin;
        }

        public void setWindowTime(int windowTime) {
            this.windowTime = windowTime;
        }

    }
}
