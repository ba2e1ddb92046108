package com.velridex.client.ui.recommend.popular;

import android.os.Bundle;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeBookSubBean;
import com.velridex.client.ui.book.NewBookDetailActivity;

public class RecommendPopularFragment$4 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$4(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        MobclickAgent.onEvent(fragment.getContext(), "home_learn");
        if (BaseApplication.checkLogin(fragment.getContext())) {
            // bookBean is set in showBooks, and until then taps do nothing. The book id comes from
            // bookBean; the section id and name come from the tapped item.
            if (fragment.bookBean == null) {
                return;
            }
            HomeBookSubBean homeBookSubBean = (HomeBookSubBean) fragment.bookAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(NewBookDetailActivity.BOOK_ID, fragment.bookBean.getBookId());
            bundle.putInt(Constants.SECTION_ID, homeBookSubBean.getSectionId());
            bundle.putString(NewBookDetailActivity.BOOK_NAME, homeBookSubBean.getName());
            fragment.openActivity(NewBookDetailActivity.class, bundle);
        }
    }
}
