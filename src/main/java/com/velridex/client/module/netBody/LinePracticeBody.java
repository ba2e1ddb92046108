package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a line test: right answers, questions in all and the line.
 */
public class LinePracticeBody {
    @SerializedName(value = "rightCount")
    public int rightCount;
    @SerializedName(value = "allCount")
    public int allCount;
    @SerializedName(value = "lineId")
    public int lineId;

    public LinePracticeBody(int rightCount, int allCount, int lineId) {
        this.rightCount = rightCount;
        this.allCount = allCount;
        this.lineId = lineId;
    }
}
