package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

/**
 * The user's fifty-sound study plan: how many kana are learned in all and how many today.
 */
public class UserStudyPlanBean extends BaseDataT<UserStudyPlanBean.DataBean> {

    public static class DataBean {
        @SerializedName(value = "vocabularyCount")
        public int vocabularyCount;
        @SerializedName(value = "toDayStudyCount")
        public int toDayStudyCount;

        public int getVocabularyCount() {
            return vocabularyCount;
        }

        public int getToDayStudyCount() {
            return toDayStudyCount;
        }
    }
}
