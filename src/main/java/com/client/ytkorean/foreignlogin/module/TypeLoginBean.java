/*
 * Mutable pair of an int logo resource id and a text label. The public fields and the getters and
 * setters offer two equivalent ways to read and change them.
 */
package com.client.ytkorean.foreignlogin.module;

public class TypeLoginBean {

    public int logoRes;
    public String content;

    public TypeLoginBean(int logoRes, String content) {
        this.logoRes = logoRes;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }
}
