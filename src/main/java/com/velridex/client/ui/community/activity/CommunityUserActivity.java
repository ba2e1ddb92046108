/*
 * Shows a user's two community lists as swipeable tabs: the first fragment is built with type 0
 * and the second with type 1, both for the user id passed in. start packs the list type and the
 * user id into the intent. initViews reads them back before initData builds the pager, so the
 * requested type chooses the opening tab.
 */
package com.velridex.client.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.velridex.client.R;
import com.velridex.client.ui.community.contract.CommunityUserContract;
import com.velridex.client.ui.community.fragment.CommunityUserSubFragment;
import com.velridex.client.ui.community.presenter.CommunityUserPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class CommunityUserActivity extends BaseActivity<CommunityUserPresenter> implements
    CommunityUserContract.View {

  /**
   * The intent keys are derived by StringHelper from this class and a prefix. start and initViews
   * both use these constants, so the writer and the reader of the intent agree.
   */
  public static final String EXTRA_LIST_TYPE = StringHelper.appendClassName(
      CommunityUserActivity.class, StringHelper.newBuilder("LIST_TYPE_"));
  public static final String EXTRA_UID = StringHelper.appendClassName(CommunityUserActivity.class,
      StringHelper.newBuilder("UID_"));
  public CustomSlidingTabLayout tab_layout;
  public CustomViewPager vp_bottom;
  public String userId;
  public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
  public List<String> tabTitles = new ArrayList<>();
  /**
   * Index of the tab shown first, replaced by the intent's list type in initViews.
   */
  public int selectedTab = 0;

  public static void start(Activity activity, int listType, String uid) {
    Intent intent = new Intent(activity, CommunityUserActivity.class);
    intent.putExtra(EXTRA_LIST_TYPE, listType);
    intent.putExtra(EXTRA_UID, uid);
    activity.startActivity(intent);
  }


  @Override
  public void initViews() {
    userId = getIntent().getStringExtra(EXTRA_UID);
    // The current value 0 is used when the intent has no list type.
    selectedTab = getIntent().getIntExtra(EXTRA_LIST_TYPE,selectedTab);
  }

  @Override
  public void initData() {
    tabTitles.add(getString(R.string.personal_homepage_follow_count));
    tabTitles.add(getString(R.string.personal_homepage_fens_count));
    CommunityUserSubFragment fragment1 = CommunityUserSubFragment.newInstance(0, userId);
    CommunityUserSubFragment fragment2 = CommunityUserSubFragment.newInstance(1, userId);
    fragments.add(fragment1);
    fragments.add(fragment2);
    // Titles and fragments are added in the same order, so tab i labels fragment i.
    vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
    tab_layout.setViewPager(vp_bottom);
    // With the limit set to the page count of 2, both lists stay alive and are not rebuilt when
    // switching tabs.
    vp_bottom.setOffscreenPageLimit(fragments.size());
    vp_bottom.setPagingEnabled(true);
    vp_bottom.setCurrentItem(selectedTab);
  }

  @Override
  public void initListeners() {

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
    }
  }

  @Override
  public CommunityUserPresenter createPresenter() {
    return new CommunityUserPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_user;
  }
}
