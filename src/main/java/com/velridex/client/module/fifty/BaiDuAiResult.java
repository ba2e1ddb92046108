/*
 * Gson model for a result holding a log id and a list of entries, each a name with a score kept as
 * text and turned into a float only when read through getScore.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiDuAiResult {

    @SerializedName("log_id")
    public String            log_id;
    @SerializedName("results")
    public List<DataBean>    results;

    public String getLog_id() {
        return log_id;
    }

    public List<DataBean> getResults() {
        return results;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setResults(List<DataBean> results) {
        this.results = results;
    }

    public static class DataBean {

        @SerializedName("name")
        public String name;
        @SerializedName("score")
        public String score;

        public String getName() {
            return name;
        }

        /**
         * Returns 0 whenever StringUtils.isNumber rejects the stored text, so "0.87" gives 0.87f
         * while "high" gives 0 instead of throwing.
         */
        public float getScore() {
            if (!StringUtils.isNumber(score)) {
                return 0;
            }
            return Float.parseFloat(score);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
