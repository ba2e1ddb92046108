package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * FileName: CommunityTopicListBean
 * Profile: 话题列表
 */
public class CommunityTopicListBean extends BaseDataT<List<CommunityTopicBean>> {
}
