/*
 * Bundles an int area, a code, a phone and a userCode, all set together by the only constructor.
 * There are no setters, but the fields are public and can still be written directly.
 */
package com.velridex.client.module.login;

public class BindPhoneEntity {
    public int area;
    public String code;
    public String phone;
    public String userCode;

    public BindPhoneEntity(int area, String code, String phone, String userCode) {
        this.area = area;
        this.code = code;
        this.phone = phone;
        this.userCode = userCode;
    }

    public int getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserCode() {
        return userCode;
    }
}
