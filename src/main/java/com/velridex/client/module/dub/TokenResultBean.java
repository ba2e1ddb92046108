package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

/** A Qiniu upload token. */
public class TokenResultBean extends BaseData {

    private String data;

    public String getData() {
        return data;
    }
}
