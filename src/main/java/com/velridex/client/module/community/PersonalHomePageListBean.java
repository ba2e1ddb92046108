package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * FileName: PersonalHomePageListBean
 * Profile: 用户列表
 */
public class PersonalHomePageListBean extends BaseDataT<List<PersonalHomePageBean>> {
}
