package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * FileName: CommunityListBean
 * Profile: 动态列表
 */
public class CommunityListBean extends BaseDataT<List<CommunityBean>> {
}
