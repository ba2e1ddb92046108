package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/lesson/getSystemTime: the server time.
 */
public class SystemTimeBean extends BaseData {
}
