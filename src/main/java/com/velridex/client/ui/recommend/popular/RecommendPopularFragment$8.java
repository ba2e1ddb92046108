package com.velridex.client.ui.recommend.popular;

import android.view.View;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;

public class RecommendPopularFragment$8 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$8(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No login check; the detail page opens straight away for the tapped item's id.
     */
    @Override
    public void onItemClick(View v, int position) {
        DubFailarmysBean.DataBean bean = (DubFailarmysBean.DataBean) fragment.hotMaterialAdapter.getDataList().get(position);
        DubFailarmyDetailActivity.start(fragment.getActivity(), bean.getId());
    }
}
