package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * FileName: CommunityTopicDetailBean
 * Profile: 话题详情
 */
public class CommunityTopicDetailBean extends BaseDataT<CommunityTopicBean> {
}
