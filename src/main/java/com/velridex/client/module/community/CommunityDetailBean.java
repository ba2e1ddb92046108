package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * FileName: CommunityDetailBean
 * Profile: 帖子详情
 */
public class CommunityDetailBean extends BaseDataT<CommunityBean> {
}
