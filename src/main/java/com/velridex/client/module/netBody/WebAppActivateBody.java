/*
 * Holds a password and a sign, both set by the only constructor; in Java, declaring the fields
 * after the constructor changes nothing.
 */
package com.velridex.client.module.netBody;

public class WebAppActivateBody {
    public WebAppActivateBody(String password, String sign) {
        this.password = password;
        this.sign = sign;
    }

    public String password;
    public String sign;
}
