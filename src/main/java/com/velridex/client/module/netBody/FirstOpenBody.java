/*
 * Pairs a password with a sign value for a request body, sent under the JSON keys password and
 * sign. The constructor sets both, and the accessors only read or replace them.
 */
package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class FirstOpenBody {

    @SerializedName(value = "password")
    public String password;
    @SerializedName(value = "sign")
    public String sign;

    public FirstOpenBody(String password, String sign) {
        this.password = password;
        this.sign = sign;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
