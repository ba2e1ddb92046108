package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * FileName: CommentReplyItemBean
 * Profile: 回复
 */
public class CommentReplyItemBean extends BaseDataT<CommentReplyBean> {
}
