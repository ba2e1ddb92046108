/*
 * Holds one menu row: an int resource id for the logo, a text and an optional package name. After
 * construction only packageName has a setter.
 */
package com.velridex.client.module.my;

public class MyMenuBean {
    public  int logoRes;
    public  String tx;
    public  String packageName;

    public int getLogoRes() {
        return logoRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTx() {
        return tx;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Leaves packageName null until setPackageName is called.
     */
    public MyMenuBean(int logoRes, String tx) {
        this.logoRes = logoRes;
        this.tx = tx;
    }

    public MyMenuBean(int logoRes, String tx, String packageName) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.packageName = packageName;
    }
}
