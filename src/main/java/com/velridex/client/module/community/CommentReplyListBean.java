package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * FileName: CommentReplyListBean
 * Profile: 评论回复
 */
public class CommentReplyListBean extends BaseDataT<List<CommentReplyBean>> {

}
