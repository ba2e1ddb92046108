/*
 * Holds a version, an appkey and an int expiration, all set by the only constructor. The fields
 * have no @SerializedName, so reflective serializers such as Gson use the field names as keys.
 */
package com.velridex.client.module.netBody;

public class MusicMain2Body {
    public String version;
    public String appkey;
    /**
     * An int, so whatever unit the receiver uses, the value is capped at 2147483647.
     */
    public int expiration;


    public MusicMain2Body(String version, String appkey, int expiration) {
        this.version = version;
        this.appkey = appkey;
        this.expiration = expiration;
    }

    public String getAppkey() {
        return appkey;
    }

    public int getExpiration() {
        return expiration;
    }

    public String getVersion() {
        return version;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
