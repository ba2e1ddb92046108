package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/auth/getUser: the user's profile.
 */
public class UserInfoBean extends BaseData {
}
