/*
 * Wraps either a list of OptionsBean or a list of ListenImgBean as one multi-item adapter row. The
 * one-argument constructor fills the options list and the two-argument one fills the listen-image
 * list, leaving the other list null.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PracticeChooseListBean implements MultiItemEntity {
    public List<FiftyWordPracticeBean.DataBean.OptionsBean> optionsBeans;
    public List<FiftyWordPracticeBean.DataBean.ListenImgBean> listenImgBeans;

    public List<FiftyWordPracticeBean.DataBean.ListenImgBean> getListenImgBeans() {
        return listenImgBeans;
    }

    public List<FiftyWordPracticeBean.DataBean.OptionsBean> getOptionsBeans() {
        return optionsBeans;
    }

    public void setListenImgBeans(List<FiftyWordPracticeBean.DataBean.ListenImgBean> listenImgBeans) {
        this.listenImgBeans = listenImgBeans;
    }

    public void setOptionsBeans(List<FiftyWordPracticeBean.DataBean.OptionsBean> optionsBeans) {
        this.optionsBeans = optionsBeans;
    }

    public PracticeChooseListBean(List<FiftyWordPracticeBean.DataBean.OptionsBean> optionsBeans) {
        this.optionsBeans = optionsBeans;
    }

    // The unused int only separates this overload from the options one after erasure
    public PracticeChooseListBean(List<FiftyWordPracticeBean.DataBean.ListenImgBean> listenImgBeans,int aa) {
        this.listenImgBeans = listenImgBeans;
    }

    @Override
    public int getItemType() {
        // Returns the constant 3 whichever list is filled, distinct from 2 in PracticeMatchBean
        // and 5 in PracticeSubmitBean.
        return 3;
    }
}
