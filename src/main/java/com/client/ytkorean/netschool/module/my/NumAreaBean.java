package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/smsCountry/list: the phone area codes.
 */
public class NumAreaBean extends BaseData {
}
