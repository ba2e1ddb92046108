/*
 * Builds a report request from a picture, a reason, words, a target id and an int, all set once in
 * the constructor. Gson annotations fix the JSON keys.
 */
package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class DynamicReportBody {

    @SerializedName(value = "reportPicture")
    public String reportPicture;
    @SerializedName(value = "reportReason")
    public String reportReason;
    @SerializedName(value = "reportWords")
    public String reportWords;
    @SerializedName(value = "id")
    public String id;
    /**
     * Serialized under the key state rather than type; for example, type 2 becomes "state":2.
     */
    @SerializedName(value = "state")
    public int type;


    public DynamicReportBody(String reportPicture, String reportReason, String reportWords, String id, int type) {
        this.reportPicture = reportPicture;
        this.reportReason = reportReason;
        this.reportWords = reportWords;
        this.id = id;
        this.type = type;
    }
}
