/*
 * Gson-mapped response for a card collection: the payload is one DataBean, not a list, giving a
 * total card count, the number already held, and a list of groups. Each group pairs a
 * JpVocabularyHierarchy header with the Vocabulary entries under it. Vocabulary implements
 * MultiItemEntity so a multi-type adapter can choose a layout from its type field, and its two
 * source getters return one character cut from the stored string rather than the raw value. These
 * classes do not implement Serializable, unlike the legion and level models.
 */
package com.velridex.client.module.fifty;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FiftyMagicKingBean extends BaseDataT<FiftyMagicKingBean.DataBean> {

    public static class DataBean {


        /**
         * Both counts are stored as sent; nothing here keeps haveCardNum at or below cardTotalNum,
         * and missing keys leave 0.
         */
        @SerializedName("cardTotalNum")
        public int cardTotalNum;
        @SerializedName("haveCardNum")
        public int haveCardNum;
        /**
         * The field keeps the server's spelling of the key; the annotation value, not the field
         * name, must match it.
         */
        @SerializedName("vocabulayDataDomains")
        public List<VocabularyDataDomains> vocabulayDataDomains;

        public int getCardTotalNum() {
            return cardTotalNum;
        }

        /**
         * Returns the raw count; a progress figure such as 3 of 10 cards has to be built from this
         * and getCardTotalNum.
         */
        public int getHaveCardNum() {
            return haveCardNum;
        }

        public List<VocabularyDataDomains> getVocabulayDataDomains() {
            return vocabulayDataDomains;
        }

        public void setCardTotalNum(int cardTotalNum) {
            this.cardTotalNum = cardTotalNum;
        }

        public void setHaveCardNum(int haveCardNum) {
            this.haveCardNum = haveCardNum;
        }

        public void setVocabulayDataDomains(List<VocabularyDataDomains> vocabulayDataDomains) {
            this.vocabulayDataDomains = vocabulayDataDomains;
        }

        /**
         * One group of the response: the hierarchy header plus its vocabulary list, either of
         * which is null when its key is absent.
         */
        public static class VocabularyDataDomains {

            /**
             * Null when the key is missing, so getJpVocabularyHierarchy can return null.
             */
            @SerializedName("jpVocabularyHierarchy")
            public JpVocabularyHierarchy jpVocabularyHierarchy;
            @SerializedName("vocabularys")
            public List<Vocabulary> vocabularys;

            public JpVocabularyHierarchy getJpVocabularyHierarchy() {
                return jpVocabularyHierarchy;
            }

            public List<Vocabulary> getVocabularys() {
                return vocabularys;
            }

            public void setJpVocabularyHierarchy(JpVocabularyHierarchy jpVocabularyHierarchy) {
                this.jpVocabularyHierarchy = jpVocabularyHierarchy;
            }

            public void setVocabularys(List<Vocabulary> vocabularys) {
                this.vocabularys = vocabularys;
            }

            /**
             * getItemType returns the type field directly, letting a list adapter switch between
             * TYPE_NORMAL and TYPE_STANDING rows.
             */
            public static class Vocabulary implements MultiItemEntity {

                /**
                 * Row kinds compared against type through getItemType; 0 is also what type holds
                 * when its key is absent.
                 */
                public static final int TYPE_NORMAL = 0;
                public static final int TYPE_STANDING = 1;
                @SerializedName("hierarchyId")
                public String hierarchyId;
                @SerializedName("audioUrl")
                public String audioUrl;
                /**
                 * Image and word fields are returned exactly as stored; only the two source fields
                 * are altered by their getters.
                 */
                @SerializedName("hiraganaFromImg")
                public String hiraganaFromImg;
                @SerializedName("hiraganaSource")
                public String hiraganaSource;
                @SerializedName("katakanaFromImg")
                public String katakanaFromImg;
                @SerializedName("katakanaSource")
                public String katakanaSource;
                @SerializedName("id")
                public String id;
                /**
                 * No annotation, so Gson fills it only from a key named type; it defaults to 0,
                 * which equals TYPE_NORMAL, and setType can mark a row as TYPE_STANDING.
                 */
                public int type;
                @SerializedName("isLock")
                public int isLock;
                @SerializedName("hiraganaWord")
                public String hiraganaWord;
                @SerializedName("katakanaWord")
                public String katakanaWord;
                @SerializedName("rome")
                public String rome;
                /**
                 * Read from the JSON key review, not isReviewed; isReviewed() treats only 1 as
                 * reviewed.
                 */
                @SerializedName("review")
                public int isReviewed;

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getHierarchyId() {
                    return hierarchyId;
                }

                public String getHiraganaFromImg() {
                    return hiraganaFromImg;
                }

                public String getHiraganaSource() {
                    // Returns one character, the third from the end, when the string has at least
                    // three characters: for a 5-character value "abcde", substring(2, 3) gives
                    // "c", and for "xyz" it gives "x". Null, empty, 1- or 2-character values are
                    // returned unchanged, so callers can still receive null. The field keeps the
                    // full text, so the getter and the stored value differ.
                    if (!TextUtils.isEmpty(hiraganaSource) && hiraganaSource.length() > 2) {
                        return hiraganaSource.substring(hiraganaSource.length() - 3, hiraganaSource.length() - 2);
                    }
                    return hiraganaSource;
                }

                public String getHiraganaWord() {
                    return hiraganaWord;
                }

                public String getId() {
                    return id;
                }

                public int getIsLock() {
                    return isLock;
                }

                public int getIsReviewed() {
                    return isReviewed;
                }

                @Override
                public int getItemType() {
                    return type;
                }

                public String getKatakanaFromImg() {
                    return katakanaFromImg;
                }

                public String getKatakanaSource() {
                    // Same cut as getHiraganaSource: a length above 2 yields the single character
                    // at index length - 3, while shorter, empty or null values pass through
                    // unchanged.
                    if (!TextUtils.isEmpty(katakanaSource) && katakanaSource.length() > 2) {
                        return katakanaSource.substring(katakanaSource.length() - 3, katakanaSource.length() - 2);
                    }
                    return katakanaSource;
                }

                public String getKatakanaWord() {
                    return katakanaWord;
                }

                public String getRome() {
                    return rome;
                }

                /**
                 * Only 1 counts as locked; getIsLock keeps the raw int for any other code.
                 */
                public boolean isLock() {
                    return isLock == 1;
                }

                public boolean isReviewed(){
                    return isReviewed == 1;
                }


                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public void setHierarchyId(String hierarchyId) {
                    this.hierarchyId = hierarchyId;
                }

                public void setHiraganaFromImg(String hiraganaFromImg) {
                    this.hiraganaFromImg = hiraganaFromImg;
                }

                /**
                 * Stores the full string; getHiraganaSource later returns only one character from
                 * it.
                 */
                public void setHiraganaSource(String hiraganaSource) {
                    this.hiraganaSource = hiraganaSource;
                }

                public void setHiraganaWord(String hiraganaWord) {
                    this.hiraganaWord = hiraganaWord;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsLock(int isLock) {
                    this.isLock = isLock;
                }

                public void setIsReviewed(int isReviewed) {
                    this.isReviewed = isReviewed;
                }

                public void setKatakanaFromImg(String katakanaFromImg) {
                    this.katakanaFromImg = katakanaFromImg;
                }

                /**
                 * Stores the full string, which getKatakanaSource trims to one character.
                 */
                public void setKatakanaSource(String katakanaSource) {
                    this.katakanaSource = katakanaSource;
                }

                public void setKatakanaWord(String katakanaWord) {
                    this.katakanaWord = katakanaWord;
                }

                public void setRome(String rome) {
                    this.rome = rome;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * Header for one vocabulary group, carrying its gcId, display strings, a lock flag and
             * integer type and orderCode values read as sent.
             */
            public static class JpVocabularyHierarchy {

                @SerializedName("gcId")
                public String gcId;
                @SerializedName("audioUrl")
                public String audioUrl;
                @SerializedName("preview")
                public String preview;
                @SerializedName("icon")
                public String icon;
                @SerializedName("id")
                public String id;
                @SerializedName("typeInfo")
                public String typeInfo;
                @SerializedName("name")
                public String name;
                @SerializedName("isLock")
                public int isLock;
                @SerializedName("type")
                public int type;
                @SerializedName("orderCode")
                public int orderCode;

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getGcId() {
                    return gcId;
                }

                public String getIcon() {
                    return icon;
                }

                public String getId() {
                    return id;
                }

                public int getIsLock() {
                    return isLock;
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

                public int getType() {
                    return type;
                }

                public String getTypeInfo() {
                    return typeInfo;
                }

                /**
                 * As with the other lock checks, only 1 maps to true.
                 */
                public boolean isLock() {
                    return isLock == 1;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public void setGcId(String gcId) {
                    this.gcId = gcId;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsLock(int isLock) {
                    this.isLock = isLock;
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

                public void setType(int type) {
                    this.type = type;
                }

                public void setTypeInfo(String typeInfo) {
                    this.typeInfo = typeInfo;
                }
            }
        }
    }
}
