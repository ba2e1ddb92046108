/*
 * Holds five strings bound by Gson to the keys hierarchyName, hiraganaWord, katakanaWord, remo and
 * icon, and its accessors only read or replace them. FinishVocabularyTestBean uses it as a single
 * BaseDataT payload, and FinishVocabularyTestListBean uses it as a list payload.
 */
package com.velridex.client.module.fifty;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one is used, and every field starts null
 * until Gson or a setter fills it.
 */
public class FinishVocabularyTestBaseBean {


        @SerializedName("hierarchyName")
        public String hierarchyName;
        @SerializedName("hiraganaWord")
        public String hiraganaWord;
        @SerializedName("katakanaWord")
        public String katakanaWord;
        @SerializedName("remo")
        public String remo;
    @SerializedName("icon")
        public String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHierarchyName() {
            return hierarchyName;
        }

        public void setHierarchyName(String hierarchyName) {
            this.hierarchyName = hierarchyName;
        }

        public String getHiraganaWord() {
            return hiraganaWord;
        }

        public void setHiraganaWord(String hiraganaWord) {
            this.hiraganaWord = hiraganaWord;
        }

        public String getKatakanaWord() {
            return katakanaWord;
        }

        public void setKatakanaWord(String katakanaWord) {
            this.katakanaWord = katakanaWord;
        }

        public String getRemo() {
            return remo;
        }

        public void setRemo(String remo) {
            this.remo = remo;
        }
    }
