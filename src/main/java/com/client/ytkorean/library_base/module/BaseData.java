package com.client.ytkorean.library_base.module;

import java.io.Serializable;

/**
 * The plain answer of the API server: a status code and a message ("success" when the request
 * went through). Answers that carry data extend {@link BaseDataT}.
 */
public class BaseData implements Serializable {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
