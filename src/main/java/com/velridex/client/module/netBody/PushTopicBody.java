/*
 * Sends a topic's cover URL, title and synopsis under the JSON keys coverUrl, title and
 * titleSynopsis. The constructor sets all three, and the class has no accessors.
 */
package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class PushTopicBody {
    @SerializedName(value = "coverUrl")
    public String coverUrl;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "titleSynopsis")
    public String titleSynopsis;

    public PushTopicBody(String coverUrl, String title, String titleSynopsis) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.titleSynopsis = titleSynopsis;
    }
}
