package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * FileName: CommunityCommentItemBean
 * Profile: 评论
 */
public class CommunityCommentItemBean extends BaseDataT<CommunityCommentBean> {
}
