package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * FileName: PersonalHomePageDetailBean
 * Profile: 个人主页
 */
public class PersonalHomePageDetailBean extends BaseDataT<PersonalHomePageBean> {
}
