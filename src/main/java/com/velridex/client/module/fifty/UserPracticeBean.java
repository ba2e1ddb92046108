package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's review state: kana studied and reviewed, and the right and wrong answers of the
 * mistakes review. Serializable so a review page can carry it in its arguments.
 */
public class UserPracticeBean extends BaseDataT<UserPracticeBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        @SerializedName(value = "correct")
        public int correct;
        @SerializedName(value = "mistake")
        public int mistake;
        @SerializedName(value = "studyCount")
        public int studyCount;
        @SerializedName(value = "appReviewCount")
        public int appReviewCount;
        @SerializedName(value = "reviewCount")
        public int reviewCount;

        public int getCorrect() {
            return correct;
        }

        public int getMistake() {
            return mistake;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public int getAppReviewCount() {
            return appReviewCount;
        }

        public int getReviewCount() {
            return reviewCount;
        }
    }
}
