package com.velridex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The next batch of hot dubbing works ("change a batch").
 */
public class PopularVideoNextBean extends BaseDataT<List<PopularVideoBean.DataBean.VideoUserWorksBean>> {
}
