package com.velridex.client.ui.dub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;
import com.velridex.client.ui.dub.dubwishpool.DubWishPoolActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The dubbing home opened from the home feed: a title bar with back and the wish-pool link, a
 * sticky tab bar with one tab per content type of the play types, and a pager with one grid of
 * collections (DubPlayTypesListFragment) per tab.
 */
public class DubActivity extends BaseActivity<DubPresenter> implements DubConstract.View {

    public TextView tvTitle;
    public CustomViewPager mViewPager;
    public LinearLayout ll_tab_container;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public TextView tvWishPool;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub;
    }

    @Override
    public DubPresenter createPresenter() {
        return new DubPresenter(this);
    }

    @Override
    public void initData() {
        tvWishPool.setOnClickListener(v -> navigateTo(DubWishPoolActivity.class));

        MyCustomHeader header = new MyCustomHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Once the pages are there, each page refreshes its own grid.
                return fragments.isEmpty() && mStickyNestedScrollLayout.isAtTop();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadPlayTypes();
            }
        });
    }

    @Override
    public void initListeners() {
        presenter.loadPlayTypes();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * Builds the pages once, one per content type, in the order the play types list them.
     */
    @Override
    public void showPlayTypes(DubPlayTypesBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        if (!fragments.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (DubPlayTypesBean.DataBean type : bean.getData()) {
            if (type.getVideoContentTypes() == null) {
                continue;
            }
            for (DubPlayTypesBean.DataBean.VideoContentTypesBean contentType : type.getVideoContentTypes()) {
                fragments.add(DubPlayTypesListFragment.newInstance(contentType.getId()));
                titles.add(contentType.getContentTypeName());
            }
        }
        if (fragments.isEmpty()) {
            return;
        }
        mViewPager.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(fragments.size());
        CustomSlidingTabLayout tabLayout = ll_tab_container.findViewById(R.id.mCustomSlidingTabLayout);
        tabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
    }

    @Override
    public void showError(String tip) {
        mPtrClassicFrameLayout.refreshComplete();
        showToast(tip);
    }
}
