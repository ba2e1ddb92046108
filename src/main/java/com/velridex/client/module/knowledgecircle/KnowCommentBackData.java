package com.velridex.client.module.knowledgecircle;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The answer to a sent comment: the comment as stored.
 */
public class KnowCommentBackData extends BaseDataT<KnowCommentListData.DataBean> {
}
