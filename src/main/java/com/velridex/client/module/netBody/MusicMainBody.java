/*
 * Assembles an outer request body from a token, an appkey, a namespace, a data string and a
 * MusicBody payload, which in turn nests the audio settings. It can be filled all at once by the
 * five-argument constructor, or field by field after the no-argument one. Until set, each field
 * stays null and Gson omits it by default.
 */
package com.velridex.client.module.netBody;

public class MusicMainBody {

    public String token;
    public String appkey;
    public String namespace;
    /**
     * A String, so even JSON text stored here is serialized as one quoted string, not as a nested
     * object like payload.
     */
    public String data;
    public MusicBody payload;

    public MusicMainBody() {
    }

    public String getAppkey() {
        return appkey;
    }

    public String getData() {
        return data;
    }

    public String getNamespace() {
        return namespace;
    }

    public MusicBody getPayload() {
        return payload;
    }

    public String getToken() {
        return token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setPayload(MusicBody payload) {
        this.payload = payload;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MusicMainBody(String token, String appkey, String namespace, String data, MusicBody payload) {
        this.token = token;
        this.appkey = appkey;
        this.namespace = namespace;
        this.data = data;
        this.payload = payload;
    }
}
