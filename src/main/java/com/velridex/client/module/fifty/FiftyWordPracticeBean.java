/*
 * Holds a parsed practice-question reply: Gson fills code, msg and a list of DataBean questions.
 * Each question can carry choice options, listen-image options, eliminate items and a stroke
 * payload held in ExtBean. Most accessors return or store fields unchanged. The exceptions are
 * getIsMult, getWord and getVoiceUrl, which derive a value on first call and keep it in the field,
 * so later changes to options, listenImg or topic are not reflected once the field is filled.
 * OptionsBean also reports a view type for the BaseRecyclerViewAdapterHelper multi-item adapter,
 * and the row beans in this package wrap these nested lists.
 */
package com.velridex.client.module.fifty;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This is the top-level reply. data stays null when the JSON has no data key, and getData returns
 * the list itself rather than a copy.
 */
public class FiftyWordPracticeBean implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question. questionCode, title, timeout and type come straight from the JSON and are not
     * checked here.
     */
    public static class DataBean implements Serializable {

        @SerializedName("questionCode")
        public int questionCode;
        @SerializedName("title")
        public String title;
        @SerializedName("timeout")
        public int timeout;
        @SerializedName("type")
        public int type;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("videoFm")
        public String videoFm;
        public String word;
        @SerializedName("topic")
        public String topic;
        @SerializedName("wordId")
        public int wordId;
        @SerializedName("writeNumber")
        public String writeNumber;
        @SerializedName("tips")
        public String tips;
        @SerializedName("remark")
        public String remark;
        /**
         * A value of -1 means not yet known. Gson builds DataBean through its implicit no-arg
         * constructor, so -1 survives when the JSON has no isMult key. Any value the server sends,
         * including 0, is returned by getIsMult as-is.
         */
        @SerializedName("isMult")
        public int isMult = -1;
        public String voiceUrl;

        @SerializedName("eliminate")
        public List<EliminateBean> eliminate;
        @SerializedName("options")
        public List<OptionsBean> options;
        /**
         * This field is filled from the JSON key stroke, not ext. Renaming the field does not
         * affect parsing, but changing the annotation does.
         */
        @SerializedName("stroke")
        public ExtBean ext;

        public List<ListenImgBean> getListenImg() {
            return listenImg;
        }

        public void setListenImg(List<ListenImgBean> listenImg) {
            this.listenImg = listenImg;
        }

        /**
         * Second answer list. getIsMult counts it only when the options list is rejected.
         */
        @SerializedName("listenImg")
        public List<ListenImgBean> listenImg;

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        public String getRemark() {
            return remark;
        }

        // Lazily derived: more than one correct answer means multiple choice
        public int getIsMult() {
            // Example: with isMult still -1 and options whose isCorrect values are true, false,
            // true, the loop counts 2 and stores 1. With one correct option, or none, it stores 0.
            // listenImg is counted only when ArrayListUtil.isNotEmpty rejects options, and if both
            // lists are rejected the count stays 0. Because the result overwrites -1, later edits
            // to either list are ignored unless setIsMult(-1) is called first.
            if (isMult == -1) {
                int i = 0;
                if (ArrayListUtil.isNotEmpty(options)) {
                    for (OptionsBean bean : options) {
                        if (bean.isCorrect) {
                            i++;
                        }
                    }
                } else if (ArrayListUtil.isNotEmpty(listenImg)) {
                    for (ListenImgBean bean : listenImg) {
                        if (bean.isCorrect) {
                            i++;
                        }
                    }
                }
                isMult = i > 1 ? 1 : 0;
            }
            return isMult;
        }

        public void setIsMult(int isMult) {
            this.isMult = isMult;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getWriteNumber() {
            return writeNumber;
        }

        public void setWriteNumber(String writeNumber) {
            this.writeNumber = writeNumber;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public int getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoFm() {
            return videoFm;
        }

        public String getWord() {
            // When word is empty (null or length 0 for TextUtils.isEmpty) and topic does not start
            // with http, topic is copied into word and kept. For example, topic abc with no word
            // yields abc. startsWith is case-sensitive, so a topic beginning with HTTP is treated
            // as a word.
            if (TextUtils.isEmpty(word) && !TextUtils.isEmpty(topic) && !topic.startsWith("http")){
                word = topic;
            }
            return word;
        }
        public String getVoiceUrl() {
            // This mirrors getWord: a non-empty topic beginning with http becomes voiceUrl. One
            // topic therefore feeds at most one of the two getters, and a voiceUrl set earlier is
            // always returned unchanged.
            if (TextUtils.isEmpty(voiceUrl) && !TextUtils.isEmpty(topic) && topic.startsWith("http")){
                voiceUrl = topic;
            }
            return voiceUrl;
        }

        public int getWordId() {
            return wordId;
        }

        /**
         * Reads questionCode. setQuetionCode below writes the same field.
         */
        public int getQuetionCode() {
            return questionCode;
        }

        public List<EliminateBean> getEliminate() {
            return eliminate;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setQuetionCode(int quetionCode) {
            this.questionCode = quetionCode;
        }

        public void setEliminate(List<EliminateBean> eliminate) {
            this.eliminate = eliminate;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoFm(String videoFm) {
            this.videoFm = videoFm;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setWordId(int wordId) {
            this.wordId = wordId;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * One item of the eliminate list, which PracticeMatchBean wraps as a row. world, righttype
         * and rightCount are stored as received.
         */
        public static class EliminateBean implements Serializable {

            @SerializedName("world")
            public String world;
            @SerializedName("righttype")
            public int righttype;
            @SerializedName("rightCount")
            public int rightCount;

            public String getWorld() {
                return world;
            }

            public int getRighttype() {
                return righttype;
            }

            public int getRightCount() {
                return rightCount;
            }

            public void setWorld(String world) {
                this.world = world;
            }

            public void setRighttype(int righttype) {
                this.righttype = righttype;
            }

            public void setRightCount(int rightCount) {
                this.rightCount = rightCount;
            }
        }

        public static class OptionsBean implements Serializable, MultiItemEntity {
            @SerializedName("option")
            public String option;
            @SerializedName("type")

            public int type;
            /**
             * getIsMult counts options whose isCorrect is true to decide between 0 and 1.
             */
            @SerializedName("isCorrect")
            public boolean isCorrect;
            //图片地址
            public String imageUrl;
            //图片关联的中文单词
            public String chinese;
            /**
             * Held as a string and not decoded anywhere here.
             */
            @SerializedName("encodedData")
            public String encodedData;

            /**
             * Declaring the other constructors removes the implicit no-arg one, so this explicit
             * one keeps default construction available, including for Gson.
             */
            public OptionsBean() {
            }

            /**
             * Both convenience constructors leave type at 0, so options built with them report
             * item type 0.
             */
            public OptionsBean(String option, String imageUrl, String chinese, boolean isCorrect) {
                this.option = option;
                this.imageUrl = imageUrl;
                this.chinese = chinese;
                this.isCorrect = isCorrect;
            }

            public OptionsBean(String option, boolean isCorrect) {
                this.option = option;
                this.isCorrect = isCorrect;
            }

            public String getOption() {
                return option;
            }

            public int getType() {
                return type;
            }

            public boolean isCorrect() {
                return isCorrect;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getChinese() {
                return chinese;
            }

            public void setChinese(String chinese) {
                this.chinese = chinese;
            }

            public void setCorrect(boolean correct) {
                isCorrect = correct;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getEncodedData() {
                return encodedData;
            }

            public void setEncodedData(String encodedData) {
                this.encodedData = encodedData;
            }

            @Override
            public int getItemType() {
                // Maps type 9 to view type 1 and every other type, including the default 0, to
                // view type 0. For example, a JSON option with type 9 gets view type 1.
                return type == 9 ? 1 :0;
            }
        }


        /**
         * Alternative answer entry with option, chineWorld and imgUrls strings. Its isCorrect flag
         * feeds getIsMult when options is empty.
         */
        public static class ListenImgBean implements Serializable {

            @SerializedName("option")
            public String option;
            @SerializedName("chineWorld")
            public String chineWorld;
            @SerializedName("type")
            public int type;
            /**
             * Stored as one string, not a list. Nothing here splits it.
             */
            @SerializedName("imgUrls")
            public String imgUrls;
            @SerializedName("isCorrect")
            public boolean isCorrect;

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getChineWorld() {
                return chineWorld;
            }

            public void setChineWorld(String chineWorld) {
                this.chineWorld = chineWorld;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public boolean isIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(boolean correct) {
                isCorrect = correct;
            }
        }


        /**
         * Read from the stroke key of DataBean. offsetX and offsetY default to 0.0 when absent.
         */
        public static class ExtBean implements Serializable {
            /**
             * The JSON key here is encodeedData, while OptionsBean reads encodedData, so the two
             * classes bind different keys.
             */
            @SerializedName("encodeedData")
            public String encodedData;
            /**
             * Has no annotation, so it is bound by Gson's field-naming policy or set through
             * setHiragana.
             */
            public boolean isHiragana;
            @SerializedName("offsetX")
            public double offsetX;
            @SerializedName("offsetY")
            public double offsetY;

            public double getOffsetX() {
                return offsetX;
            }

            public double getOffsetY() {
                return offsetY;
            }

            public String getEncodedData() {
                return encodedData;
            }

            public void setEncodedData(String encodedData) {
                this.encodedData = encodedData;
            }

            public boolean isHiragana() {
                return isHiragana;
            }

            public void setHiragana(boolean hiragana) {
                isHiragana = hiragana;
            }

            public void setOffsetX(double offsetX) {
                this.offsetX = offsetX;
            }

            public void setOffsetY(double offsetY) {
                this.offsetY = offsetY;
            }
        }
    }
}
