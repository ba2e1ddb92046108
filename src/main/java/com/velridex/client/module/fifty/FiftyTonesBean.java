/*
 * Gson-mapped response for a list of tone groups that declares its own code, msg and data fields
 * instead of extending the base response type used by the other models. Each DataBean is a group
 * with a name, type, preview, audio URL, test count, correct count and order code, plus its
 * VocabularysBean entries. Each entry holds hiragana and katakana words, static and dynamic
 * images, study and test flags and an order code. DataBean implements MultiItemEntity but always
 * reports item type 1.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FiftyTonesBean {

    /**
     * Status code stored as sent; a missing key leaves 0, which cannot be told apart from a real
     * code of 0.
     */
    @SerializedName(value = "code")
    public int code;
    @SerializedName(value = "msg")
    public String msg;
    /**
     * Null when the data key is absent; getData returns it without a fallback, so callers must
     * check for null before iterating.
     */
    @SerializedName(value = "data")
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * Always 1, whatever the type field holds, so every group is the same row kind in a
         * multi-type adapter.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "type")
        public int type;
        @SerializedName(value = "typeInfo")
        public String typeInfo;
        @SerializedName(value = "preview")
        public String preview;
        @SerializedName(value = "audioUrl")
        public String audioUrl;
        /**
         * testCount and correctNum are separate counts read as sent; nothing here keeps correctNum
         * at or below testCount, so 8 correct out of 10 is simply stored as 10 and 8.
         */
        @SerializedName(value = "testCount")
        public int testCount;
        /**
         * Stored as sent; the data list keeps the response order and nothing here sorts by
         * orderCode.
         */
        @SerializedName(value = "orderCode")
        public int orderCode;
        @SerializedName(value = "correctNum")
        public int correctNum;
        @SerializedName(value = "vocabularys")
        public List<VocabularysBean> vocabularys;
        /**
         * Gson reads the key isTest into this field; isIsTest and isTest both return it, and
         * setIsTest and setTest both write it, so the pairs are interchangeable.
         */
        @SerializedName(value = "isTest")
        public boolean isTest;

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrderCode() {
            return orderCode;
        }

        public String getPreview() {
            return preview;
        }

        public int getTestCount() {
            return testCount;
        }

        public int getType() {
            return type;
        }

        public String getTypeInfo() {
            return typeInfo;
        }

        public List<VocabularysBean> getVocabularys() {
            return vocabularys;
        }

        /**
         * Returns the same field as isTest().
         */
        public boolean isIsTest() {
            return isTest;
        }

        public boolean isTest() {
            return isTest;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsTest(boolean isTest) {
            this.isTest = isTest;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderCode(int orderCode) {
            this.orderCode = orderCode;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        /**
         * Writes the same field as setIsTest; whichever is called last wins.
         */
        public void setTest(boolean test) {
            isTest = test;
        }

        public void setTestCount(int testCount) {
            this.testCount = testCount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeInfo(String typeInfo) {
            this.typeInfo = typeInfo;
        }

        public void setVocabularys(List<VocabularysBean> vocabularys) {
            this.vocabularys = vocabularys;
        }

        /**
         * One vocabulary entry; unlike the Vocabulary model in FiftyMagicKingBean, its source
         * getters return the full stored strings and hierarchyId is an int.
         */
        public static class VocabularysBean {

            /**
             * Four image URLs, one static and one dynamic per script, all stored as sent.
             */
            @SerializedName(value = "hiraganaDynamicImage")
            public String hiraganaDynamicImage;
            @SerializedName(value = "katakanaDynamicImage")
            public String katakanaDynamicImage;
            @SerializedName(value = "hiraganaStaticImage")
            public String hiraganaStaticImage;
            @SerializedName(value = "katakanaStaticImage")
            public String katakanaStaticImage;
            @SerializedName(value = "id")
            public int id;
            @SerializedName(value = "audioUrl")
            public String audioUrl;
            @SerializedName(value = "rome")
            public String rome;
            @SerializedName(value = "hiraganaWord")
            public String hiraganaWord;
            @SerializedName(value = "katakanaWord")
            public String katakanaWord;
            @SerializedName(value = "hiraganaSource")
            public String hiraganaSource;
            @SerializedName(value = "katakanaSource")
            public String katakanaSource;
            /**
             * isTest and isStudy are booleans, so a missing key yields false.
             */
            @SerializedName(value = "isTest")
            public boolean isTest;
            @SerializedName(value = "isStudy")
            public boolean isStudy;
            /**
             * An int here, while the other vocabulary model keeps hierarchyId as a String; a
             * missing key leaves 0.
             */
            @SerializedName(value = "hierarchyId")
            public int hierarchyId;
            /**
             * pronounceSkill and tablesMemory are free text stored as sent, and null when absent.
             */
            @SerializedName(value = "pronounceSkill")
            public String pronounceSkill;
            /**
             * A plain int with no row-kind role, because this class does not implement
             * MultiItemEntity.
             */
            @SerializedName(value = "type")
            public int type;
            /**
             * No annotation, so Gson fills it only from a key spelled encodedData; otherwise it is
             * null until setEncodedData is called.
             */
            public String encodedData;
            @SerializedName(value = "tablesMemory")
            public String tablesMemory;
            /**
             * Entry order value stored as sent; as with the group, no code here orders entries by
             * it.
             */
            @SerializedName(value = "orderCode")
            public int orderCode;
            /**
             * An int flag with no boolean helper, so callers compare the raw value; a missing key
             * gives 0.
             */
            @SerializedName(value = "isBlank")
            public int isBlank;

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getEncodedData() {
                return encodedData;
            }

            public int getHierarchyId() {
                return hierarchyId;
            }

            public String getHiraganaDynamicImage() {
                return hiraganaDynamicImage;
            }

            /**
             * Returns the raw stored value, not the single character that FiftyMagicKingBean's
             * Vocabulary returns.
             */
            public String getHiraganaSource() {
                return hiraganaSource;
            }

            public String getHiraganaStaticImage() {
                return hiraganaStaticImage;
            }

            public String getHiraganaWord() {
                return hiraganaWord;
            }

            public int getId() {
                return id;
            }

            public int getIsBlank() {
                return isBlank;
            }

            public String getKatakanaDynamicImage() {
                return katakanaDynamicImage;
            }

            public String getKatakanaSource() {
                return katakanaSource;
            }

            public String getKatakanaStaticImage() {
                return katakanaStaticImage;
            }

            public String getKatakanaWord() {
                return katakanaWord;
            }

            public int getOrderCode() {
                return orderCode;
            }

            public String getPronounceSkill() {
                return pronounceSkill;
            }

            public String getRome() {
                return rome;
            }

            public String getTablesMemory() {
                return tablesMemory;
            }

            public int getType() {
                return type;
            }

            /**
             * Returns the same field as isTest().
             */
            public boolean isIsTest() {
                return isTest;
            }

            public boolean isStudy() {
                return isStudy;
            }

            public boolean isTest() {
                return isTest;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setEncodedData(String encodedData) {
                this.encodedData = encodedData;
            }

            public void setHierarchyId(int hierarchyId) {
                this.hierarchyId = hierarchyId;
            }

            public void setHiraganaDynamicImage(String hiraganaDynamicImage) {
                this.hiraganaDynamicImage = hiraganaDynamicImage;
            }

            public void setHiraganaSource(String hiraganaSource) {
                this.hiraganaSource = hiraganaSource;
            }

            public void setHiraganaStaticImage(String hiraganaStaticImage) {
                this.hiraganaStaticImage = hiraganaStaticImage;
            }

            public void setHiraganaWord(String hiraganaWord) {
                this.hiraganaWord = hiraganaWord;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsBlank(int isBlank) {
                this.isBlank = isBlank;
            }

            public void setIsTest(boolean isTest) {
                this.isTest = isTest;
            }

            public void setKatakanaDynamicImage(String katakanaDynamicImage) {
                this.katakanaDynamicImage = katakanaDynamicImage;
            }

            public void setKatakanaSource(String katakanaSource) {
                this.katakanaSource = katakanaSource;
            }

            public void setKatakanaStaticImage(String katakanaStaticImage) {
                this.katakanaStaticImage = katakanaStaticImage;
            }

            public void setKatakanaWord(String katakanaWord) {
                this.katakanaWord = katakanaWord;
            }

            public void setOrderCode(int orderCode) {
                this.orderCode = orderCode;
            }

            public void setPronounceSkill(String pronounceSkill) {
                this.pronounceSkill = pronounceSkill;
            }

            public void setRome(String rome) {
                this.rome = rome;
            }

            /**
             * Writes isStudy; there is no setIsStudy counterpart.
             */
            public void setStudy(boolean study) {
                isStudy = study;
            }

            public void setTablesMemory(String tablesMemory) {
                this.tablesMemory = tablesMemory;
            }

            /**
             * Writes the same isTest field as setIsTest.
             */
            public void setTest(boolean test) {
                isTest = test;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
