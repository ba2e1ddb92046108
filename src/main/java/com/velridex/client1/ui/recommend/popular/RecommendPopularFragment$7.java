package com.velridex.client1.ui.recommend.popular;

import android.view.View;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;

public class RecommendPopularFragment$7 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$7(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No login check here, unlike the other footer clicks; the detail screen receives only the
     * material's id.
     */
    @Override
    public void a(View view, int position) {
        //进入当前 热门素材的详情界面
        DubFailarmysBean.DataBean dataBean = fragment.hotMaterialAdapter.i().get(position);
        DubFailarmyDetailActivity.start(fragment.getActivity(), dataBean.getId());
    }
}
