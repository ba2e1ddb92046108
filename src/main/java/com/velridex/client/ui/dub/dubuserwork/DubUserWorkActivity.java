/*
 * Loads the play types through the presenter and builds the two tag rows and the bottom pager from
 * the reply. The selection lives in three places: the top adapter's selected tag, the second row's
 * selected type, and currentPage, which is both the pager's page and the index into fragments. A
 * reply whose first type has content types, a tap in either row, and a page change each end by
 * calling lazyLoad on the fragment at currentPage when that index is in range.
 * getSelectedContentType lets other code read the second-row selection.
 */
package com.velridex.client.ui.dub.dubuserwork;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.ui.dub.adapter.DubUserWorkTag2Adapter;
import com.velridex.client.ui.dub.adapter.DubUserWorkTagAdapter;
import com.velridex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two rows of tags above a pager. The top row picks a play type, the second row picks a content
 * type, and there is one page per content type of the selected play type.
 */
public class DubUserWorkActivity extends BaseActivity<DubUserWorkPresenter> implements DubUserWorkConstract.View, ViewPager.OnPageChangeListener {


    /**
     * DubUserWorkActivity_ViewBinding sets this field and rv_tab_1, rv_tab_2 and mVpBottom from
     * the layout, and sets them back to null on unbind.
     */
    public ImageView bt_back;

    public RecyclerView rv_tab_1;

    public RecyclerView rv_tab_2;

    public DubUserWorkTagAdapter tagAdapter;
    public DubUserWorkTag2Adapter subTagAdapter;

    public ViewPager mVpBottom;

    /**
     * Index of the shown page and of its fragment in fragments; starts at 0 and is changed only by
     * onPageSelected and by a top tag tap.
     */
    public int currentPage;
    /**
     * showPlayTypes refills this with one fragment per content type of the first play type, while
     * top tag taps only append until it holds one per content type of the tapped type.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showPlayTypes(DubPlayTypesBean bean) {
        fragments.clear();
        // An empty list changes nothing further; getData is non-null here because the presenter
        // checks it before calling.
        if (bean.getData().size() > 0) {
            tagAdapter.setNewData(bean.getData());
            // The top row already holds the new types at this point; if the first type has no
            // content types, the method returns with nothing selected, no pages and no load.
            if (bean.getData().get(0) != null && bean.getData().get(0).getVideoContentTypes() != null && bean.getData().get(0).getVideoContentTypes().size() > 0) {
                tagAdapter.setSelectedTag(bean.getData().get(0));
                subTagAdapter.setNewData(bean.getData().get(0).getVideoContentTypes());
                subTagAdapter.setSelectedType(bean.getData().get(0).getVideoContentTypes().get(0));
            } else {
                return;
            }
            List<DubPlayTypesBean.DataBean.VideoContentTypesBean> subTags = bean.getData().get(0).getVideoContentTypes();
            if (subTags != null && subTags.size() > 0) {
                // One fragment per content type, e.g. three content types give three pages.
                for (DubPlayTypesBean.DataBean.VideoContentTypesBean subTag : subTags) {
                    DubUserWorkSubFragment dubUserWorkSubFragment = new DubUserWorkSubFragment();
                    fragments.add(dubUserWorkSubFragment);
                }
            }
            mVpBottom.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), fragments));
            mVpBottom.setCurrentItem(0);
            mVpBottom.addOnPageChangeListener(this);
            // currentPage is left as it was, so the loaded fragment is the one at the old page
            // index; on the first reply that index is 0.
            if (currentPage < fragments.size()) {
                if (fragments.get(currentPage) != null) {
                    ((DubUserWorkSubFragment) fragments.get(currentPage)).lazyLoad();
                }
            }
        }
    }

    @Override
    public DubUserWorkPresenter createPresenter() {
        return new DubUserWorkPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_user_work;
    }

    @Override
    public void initListeners() {
        presenter.loadPlayTypes();

    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(activityInstance);
        int statusBarHeightShow = StatusBarUtil.getStatusBarHeight(activityInstance);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bt_back.getLayoutParams();
        // The back button's top margin becomes 9 dp plus the status bar height, so in immersion
        // mode it sits below the status bar.
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 9) + statusBarHeightShow;

        tagAdapter = new DubUserWorkTagAdapter(new ArrayList<>());
        // Tapping a top tag replaces the second-row tags with that type's content types and
        // selects the first one. The pages are resized to one per content type and the first page
        // reloads.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(DubUserWorkActivity.this, "home_alldub_more_module_title");// 配音主页模块id
            DubPlayTypesBean.DataBean dataBean = tagAdapter.getItem(position);
            if (dataBean != null) {
                tagAdapter.setSelectedTag(dataBean);
                if (dataBean.getVideoContentTypes() != null && dataBean.getVideoContentTypes().size() > 0) {
                    subTagAdapter.setNewData(dataBean.getVideoContentTypes());
                    subTagAdapter.setSelectedType(dataBean.getVideoContentTypes().get(0));
                    int subTagCount = dataBean.getVideoContentTypes().size();
                    // Pages are only added, never dropped: the pager finds an earlier page's
                    // fragment by its position, so fragments.get(i) must stay that page.
                    while (fragments.size() < subTagCount) {
                        fragments.add(new DubUserWorkSubFragment());
                    }
                    // The pager gets a copy of the first subTagCount fragments, e.g. five
                    // fragments and three content types give three pages; appending to fragments
                    // later leaves this adapter's pages as they are.
                    mVpBottom.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), new ArrayList<>(fragments.subList(0, subTagCount))));
                    mVpBottom.setCurrentItem(0);
                    currentPage = 0;
                    // Removing before adding keeps repeated taps from stacking this listener.
                    mVpBottom.removeOnPageChangeListener(DubUserWorkActivity.this);
                    mVpBottom.addOnPageChangeListener(DubUserWorkActivity.this);
                }
                // This load also runs when the tapped type has no content types, and then it uses
                // the old pages and currentPage.
                if (currentPage < fragments.size()) {
                    if (fragments.get(currentPage) != null) {
                        ((DubUserWorkSubFragment) fragments.get(currentPage)).lazyLoad();
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(activityInstance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_1.setLayoutManager(linearLayoutManager);
        rv_tab_1.setAdapter(tagAdapter);

        subTagAdapter = new DubUserWorkTag2Adapter(new ArrayList<>());
        subTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(DubUserWorkActivity.this, "home_alldub_more_module_title");// 配音主页模块id
            DubPlayTypesBean.DataBean.VideoContentTypesBean videoContentTypesBean = subTagAdapter.getItem(position);
            // A second-row tap changes only the selected type; the pager stays on currentPage, so
            // the same fragment is loaded again rather than another page.
            subTagAdapter.setSelectedType(videoContentTypesBean);
            if (currentPage < fragments.size()) {
                if (fragments.get(currentPage) != null) {
                    ((DubUserWorkSubFragment) fragments.get(currentPage)).lazyLoad();
                }
            }
        });

        LinearLayoutManager linearLayoutManager2 = new CustomLinearLayoutManager(activityInstance);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_2.setLayoutManager(linearLayoutManager2);
        rv_tab_2.setAdapter(subTagAdapter);

        bt_back.setOnClickListener(v -> finish());
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }


    public DubPlayTypesBean.DataBean.VideoContentTypesBean getSelectedContentType() {
        return subTagAdapter.getSelectedType();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        currentPage = position;
        // A page change moves the second-row selection to the content type at the same index, e.g.
        // page 2 selects the third type.
        subTagAdapter.setSelectedType(subTagAdapter.getItem(currentPage));
        if (currentPage < fragments.size()) {
            if (fragments.get(currentPage) != null) {
                ((DubUserWorkSubFragment) fragments.get(currentPage)).lazyLoad();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
