/*
 * Holds a title, a description and an int as a plain mutable value with no checks. Its fields are
 * public, so reading or writing them directly does the same as the getters and setters.
 */
package com.velridex.client.module.fifty;

public class FiftyToolBean {
    public String title;
    public String desc;
    public int  res;


    public FiftyToolBean(String title, String desc, int res) {
        this.title = title;
        this.desc = desc;
        this.res = res;

    }

    public String getDesc() {
        return desc;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
