package com.client.ytkorean.library_base.module.netbody;

/**
 * Body of the SMS code request: the phone number and its area code (as text, for example "86").
 */
public class GetVerifyCodeBody {
    private String phone;
    private String areaCode;

    public GetVerifyCodeBody(String phone, String areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
