package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

/** The answer to a new comment: the comment as stored. */
public class DubCommentCommitBean extends BaseData {

    private DubCommentBean.DataBean data;

    public DubCommentBean.DataBean getData() {
        return data;
    }
}
