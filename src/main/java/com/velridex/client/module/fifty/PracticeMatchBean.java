/*
 * Wraps a list of EliminateBean items as one multi-item adapter row. getItemType always returns 2,
 * and the list is stored by reference as passed, with no copy or null check.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PracticeMatchBean implements MultiItemEntity {
    public List<FiftyWordPracticeBean.DataBean.EliminateBean> matchBeans;

    public List<FiftyWordPracticeBean.DataBean.EliminateBean> getMatchBeans() {
        return matchBeans;
    }

    public void setMatchBeans(List<FiftyWordPracticeBean.DataBean.EliminateBean> matchBeans) {
        this.matchBeans = matchBeans;
    }

    public PracticeMatchBean(List<FiftyWordPracticeBean.DataBean.EliminateBean> matchBeans) {
        this.matchBeans = matchBeans;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
