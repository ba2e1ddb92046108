package com.client.ytkorean.netschool.module.netBody;

/**
 * Body of api/user/modifierPhone: the new phone, the code sent to it and its area code.
 */
public class MessageCodeDomainBody {
    public String phone;
    public String code;
    public String areaCode;
}
