package com.velridex.client.module.fifty;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth answer of the handwriting recognition service: the access token its calls carry.
 */
public class BaiDuAiToken {
    @SerializedName(value = "access_token")
    public String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
