/*
 * Shows a tabbed pager of book categories. initView moves the tab strip below the status bar, sets
 * the title, hides the header and asks the presenter for the category list. The presenter answers
 * through showBookTypes, which builds one sub-fragment and one tab per category and wires the
 * pager to the tabs. The view fields and click routing are filled in by
 * NewBookFragment_ViewBinding before initView runs.
 */
package com.velridex.client.ui.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.velridex.client.R;
import com.velridex.client.module.book.BookTypeBean;

import java.util.ArrayList;
import java.util.List;

public class NewBookFragment extends BaseFragment<NewBookPresenter> implements NewBookContract.View {

    public TextView tvTitle;
    public EnhanceTabLayout mTabLayout;
    public ViewPager mVpBottom;
    public RelativeLayout inviteHead;

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_yan_shi_korean;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view) {
        // The cast assumes the tab layout's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        mTabLayout.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.yanshi_korean_title);
        inviteHead.setVisibility(View.GONE);
        // The result comes back asynchronously through showBookTypes, not as a return value.
        presenter.loadBookTypes();
    }

    /**
     * Only bt_goto_teacher does anything; iv_left, also bound to this method, falls into default
     * and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goto_teacher:
                WxConfigUtils.onBackFlow("counselor", "");
                break;
            default:
                break;
        }
    }

    @Override
    public NewBookPresenter createPresenter() {
        return new NewBookPresenter(this);
    }


    @Override
    public void showBookTypes(List<BookTypeBean> bookTypeBeans) {
        // A null or empty list leaves the pager with no pages, because the list is cleared first.
        fragments.clear();

        if (bookTypeBeans != null && bookTypeBeans.size() > 0) {
            for (BookTypeBean bookType : bookTypeBeans) {
                NewBookSubFragment subFragment = new NewBookSubFragment();
                // Each sub-fragment is added in the same order as its tab, so page i and tab i
                // name the same category.
                subFragment.setBookTypeId(bookType.getId());
                fragments.add(subFragment);
                mTabLayout.addTab(bookType.getName());
            }
        }

        mVpBottom.setAdapter(new PublicPagerAdapter(getChildFragmentManager(),fragments));
        mVpBottom.setCurrentItem(0);
        // The listener moves the tab selection when the user swipes, and setupWithViewPager links
        // tab taps back to the pager.
        mVpBottom.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mVpBottom);
        mTabLayout.setHorizontalFadingEdgeEnabled(false);
    }
}
