/*
 * Gson model for a test's outcome, wrapped in BaseDataT and marked Serializable: counts of correct
 * and wrong answers, the hierarchy name and icon, and the list of questions reusing the practice
 * question type.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FiftyGameTestBean extends BaseDataT<FiftyGameTestBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Primitive ints, so both counts stay 0 when their keys are missing.
         */
        @SerializedName("correctNum")
        public int                         correctNum;
        @SerializedName("errorNum")
        public int                         errorNum;
        @SerializedName("hierarchyIcon")
        public String                      hierarchyIcon;
        @SerializedName("hierarchyName")
        public String                      hierarchyName;
        /**
         * Reuses FiftyGamePracticeBean.DataBean, so each topic carries the same type, options and
         * handwriting fields, and isWrite applies to it as in practice.
         */
        @SerializedName("testTopicViews")
        public List<FiftyGamePracticeBean.DataBean> testTopicViews;

        public int getCorrectNum() {
            return correctNum;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public String getHierarchyIcon() {
            return hierarchyIcon;
        }

        public String getHierarchyName() {
            return hierarchyName;
        }

        public List<FiftyGamePracticeBean.DataBean> getTestTopicViews() {
            return testTopicViews;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        public void setHierarchyIcon(String hierarchyIcon) {
            this.hierarchyIcon = hierarchyIcon;
        }

        public void setHierarchyName(String hierarchyName) {
            this.hierarchyName = hierarchyName;
        }

        public void setTestTopicViews(List<FiftyGamePracticeBean.DataBean> testTopicViews) {
            this.testTopicViews = testTopicViews;
        }
    }

}
