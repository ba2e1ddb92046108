package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/projectCourse/getHomeUnPayOrder: the user's unpaid order, if any.
 */
public class HomeStagSignBean extends BaseData {
}
