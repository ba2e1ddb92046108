package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * FileName: CommunityCommentListBean
 * Profile: 评论列表
 */
public class CommunityCommentListBean extends BaseDataT<List<CommunityCommentBean>> {
}
