package com.client.ytkorean.library_base.module.netbody;

/**
 * Body of the phone login: the SMS code, the phone number and its area code.
 */
public class LoginByPhoneBody {
    private String code;
    private String phone;
    private int areaCode;

    public LoginByPhoneBody(String code, String phone, int areaCode) {
        this.code = code;
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
