package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/user/queryRecharge: the balance and a page of recharges.
 */
public class BalanceBean extends BaseData {
}
