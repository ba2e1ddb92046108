/*
 * Holds a parsed word-detail reply. Gson fills code, msg and a list of DataBean entries from the
 * JSON keys named in each @SerializedName. The getters and setters only read or replace those
 * fields, with no checks or conversion. Each DataBean pairs a group of hiragana-named fields with
 * a matching katakana group, and adds shared media URLs, an order number and status flags. Both
 * classes are Serializable, so an instance can go through Java serialization as long as the list
 * it holds is serializable too.
 */
package com.velridex.client.module.fifty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This is the top-level reply: code and msg describe the outcome and data carries the entries. A
 * key missing from the JSON leaves code at 0 and msg or data null, because nothing here supplies
 * defaults.
 */
public class FiftyWordDetailBean implements Serializable {


    @SerializedName("code")
    public int code;
    /**
     * The entries keep the order of the reply. getData and setData make no copy, so every caller
     * shares the same list instance.
     */
    @SerializedName("data")
    public List<DataBean> data;
    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One entry of the reply. Every JSON-backed field is public as well as having a getter and
     * setter, so Gson and callers may write it directly, and the accessors add nothing on top.
     */
    public static class DataBean implements Serializable {

        /**
         * These three ints are stored as received and are 0 when their keys are absent.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("hierarchyId")
        public int hierarchyId;
        @SerializedName("type")
        public int type;
        /**
         * katakanaStaticImage is declared apart from the other katakana fields. Gson binds by key
         * name, so declaration order has no effect on parsing.
         */
        @SerializedName("katakanaStaticImage")
        public String katakanaStaticImage;
        @SerializedName("hiraganaStaticImage")
        public String hiraganaStaticImage;
        /**
         * This hiragana group is word, source, interesting text, interesting image URL and dynamic
         * image. The katakana fields below mirror it one for one, with pronounceSkill placed among
         * them.
         */
        @SerializedName("hiraganaWord")
        public String hiraganaWord;
        @SerializedName("hiraganaSource")
        public String hiraganaSource;
        @SerializedName("hiraganaInterestingText")
        public String hiraganaInterestingText;
        @SerializedName("hiraganaInterestingImageUrl")
        public String hiraganaInterestingImageUrl;
        @SerializedName("hiraganaDynamicImage")
        public String hiraganaDynamicImage;
        @SerializedName("katakanaWord")
        public String katakanaWord;
        @SerializedName("katakanaSource")
        public String katakanaSource;
        /**
         * pronounceSkill is a single field shared by both scripts, not split per script like the
         * surrounding ones.
         */
        @SerializedName("pronounceSkill")
        public String pronounceSkill;
        @SerializedName("katakanaInterestingText")
        public String katakanaInterestingText;
        @SerializedName("katakanaInterestingImageUrl")
        public String katakanaInterestingImageUrl;
        @SerializedName("katakanaDynamicImage")
        public String katakanaDynamicImage;
        /**
         * rome and tablesMemory are plain strings under the keys rome and tablesMemory. Nothing
         * here parses or validates them.
         */
        @SerializedName("rome")
        public String rome;
        @SerializedName("tablesMemory")
        public String tablesMemory;
        /**
         * isBlank is kept as an int, while isStudy and isTest are booleans, so the two kinds of
         * flag are read with different types.
         */
        @SerializedName("isBlank")
        public int isBlank;
        public String katakanaData;
        public String katakanaOffset;
        public String hiraganaOffset;
        public String hiraganaData;
        /**
         * The audio, video and cover URLs are shared by both scripts rather than kept per script.
         */
        @SerializedName("audioUrl")
        public String audioUrl;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("videoCoverImageUrl")
        public String videoCoverImageUrl;
        /**
         * Both flags default to false when their keys are absent from the JSON.
         */
        @SerializedName("isStudy")
        public boolean isStudy;
        @SerializedName("isTest")
        public boolean isTest;
        /**
         * orderCode is stored as sent and defaults to 0.
         */
        @SerializedName("orderCode")
        public int orderCode;

        public int getId() {
            return id;
        }

        public int getHierarchyId() {
            return hierarchyId;
        }

        public int getType() {
            return type;
        }

        public String getKatakanaStaticImage() {
            return katakanaStaticImage;
        }

        public String getHiraganaStaticImage() {
            return hiraganaStaticImage;
        }

        public String getHiraganaWord() {
            return hiraganaWord;
        }

        public String getHiraganaSource() {
            return hiraganaSource;
        }

        public String getHiraganaInterestingText() {
            return hiraganaInterestingText;
        }

        public String getHiraganaInterestingImageUrl() {
            return hiraganaInterestingImageUrl;
        }

        public String getHiraganaDynamicImage() {
            return hiraganaDynamicImage;
        }

        public String getKatakanaWord() {
            return katakanaWord;
        }

        public String getKatakanaSource() {
            return katakanaSource;
        }

        public String getPronounceSkill() {
            return pronounceSkill;
        }

        public String getKatakanaInterestingText() {
            return katakanaInterestingText;
        }

        public String getKatakanaInterestingImageUrl() {
            return katakanaInterestingImageUrl;
        }

        public String getKatakanaDynamicImage() {
            return katakanaDynamicImage;
        }

        public String getRome() {
            return rome;
        }

        public String getTablesMemory() {
            return tablesMemory;
        }

        /**
         * Returns the raw int without turning it into a boolean, so callers must decide which
         * values count as set.
         */
        public int getIsBlank() {
            return isBlank;
        }

        public String getKatakanaData() {
            return katakanaData;
        }

        public String getKatakanaOffset() {
            return katakanaOffset;
        }

        public String getHiraganaOffset() {
            return hiraganaOffset;
        }

        public String getHiraganaData() {
            return hiraganaData;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverImageUrl() {
            return videoCoverImageUrl;
        }

        /**
         * With setStudy, this getter forms the JavaBeans boolean property study, not isStudy.
         * Tools that map properties by name see it under that name.
         */
        public boolean isStudy() {
            return isStudy;
        }

        public boolean isTest() {
            return isTest;
        }

        public int getOrderCode() {
            return orderCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHierarchyId(int hierarchyId) {
            this.hierarchyId = hierarchyId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setKatakanaStaticImage(String katakanaStaticImage) {
            this.katakanaStaticImage = katakanaStaticImage;
        }

        public void setHiraganaStaticImage(String hiraganaStaticImage) {
            this.hiraganaStaticImage = hiraganaStaticImage;
        }

        public void setHiraganaWord(String hiraganaWord) {
            this.hiraganaWord = hiraganaWord;
        }

        public void setHiraganaSource(String hiraganaSource) {
            this.hiraganaSource = hiraganaSource;
        }

        public void setHiraganaInterestingText(String hiraganaInterestingText) {
            this.hiraganaInterestingText = hiraganaInterestingText;
        }

        public void setHiraganaInterestingImageUrl(String hiraganaInterestingImageUrl) {
            this.hiraganaInterestingImageUrl = hiraganaInterestingImageUrl;
        }

        public void setHiraganaDynamicImage(String hiraganaDynamicImage) {
            this.hiraganaDynamicImage = hiraganaDynamicImage;
        }

        public void setKatakanaWord(String katakanaWord) {
            this.katakanaWord = katakanaWord;
        }

        public void setKatakanaSource(String katakanaSource) {
            this.katakanaSource = katakanaSource;
        }

        public void setPronounceSkill(String pronounceSkill) {
            this.pronounceSkill = pronounceSkill;
        }

        public void setKatakanaInterestingText(String katakanaInterestingText) {
            this.katakanaInterestingText = katakanaInterestingText;
        }

        public void setKatakanaInterestingImageUrl(String katakanaInterestingImageUrl) {
            this.katakanaInterestingImageUrl = katakanaInterestingImageUrl;
        }

        public void setKatakanaDynamicImage(String katakanaDynamicImage) {
            this.katakanaDynamicImage = katakanaDynamicImage;
        }

        public void setRome(String rome) {
            this.rome = rome;
        }

        public void setTablesMemory(String tablesMemory) {
            this.tablesMemory = tablesMemory;
        }

        public void setIsBlank(int isBlank) {
            this.isBlank = isBlank;
        }

        public void setKatakanaData(String katakanaData) {
            this.katakanaData = katakanaData;
        }

        public void setKatakanaOffset(String katakanaOffset) {
            this.katakanaOffset = katakanaOffset;
        }

        public void setHiraganaOffset(String hiraganaOffset) {
            this.hiraganaOffset = hiraganaOffset;
        }

        public void setHiraganaData(String hiraganaData) {
            this.hiraganaData = hiraganaData;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoCoverImageUrl(String videoCoverImageUrl) {
            this.videoCoverImageUrl = videoCoverImageUrl;
        }

        /**
         * Writes the same field that Gson fills from the isStudy key. setTest below follows the
         * same pattern.
         */
        public void setStudy(boolean study) {
            isStudy = study;
        }

        public void setTest(boolean test) {
            isTest = test;
        }

        /**
         * Only stores the value. It does not reorder the list held by the enclosing bean.
         */
        public void setOrderCode(int orderCode) {
            this.orderCode = orderCode;
        }
    }
}
