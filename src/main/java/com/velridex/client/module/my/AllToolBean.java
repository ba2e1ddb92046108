/*
 * Holds the display data for one tool entry: an int resource id for the logo, two text strings, a
 * package name and a list of tags. The constructor fills every field at once, and the getters and
 * setters read or replace single fields afterwards. Nothing is validated, so any reference field
 * can be null.
 */
package com.velridex.client.module.my;

import com.velridex.client.R;

import java.util.List;

public class AllToolBean {
    public int logoRes = R.mipmap.ic_launcher;
    public String tx;
    public String subTx;
    public String packageName;
    public List<String> tagList;

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show
     * through getTagList.
     */
    public AllToolBean(int logoRes, String tx, String subTx, String packageName,List<String> tagList) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.subTx = subTx;
        this.packageName = packageName;
        this.tagList = tagList;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }


    public String getSubTx() {
        return subTx;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getTx() {
        return tx;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setSubTx(String subTx) {
        this.subTx = subTx;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
