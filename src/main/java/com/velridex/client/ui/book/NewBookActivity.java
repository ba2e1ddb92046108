/*
 * Lists textbook categories as swipeable tabs. initData sets the title and asks NewBookPresenter
 * for the categories. showBookTypes then builds one NewBookSubFragment per category and shows each
 * in the ViewPager under a tab with the category name. NewBookActivity_ViewBinding assigns the
 * views used here and routes both header clicks to onViewClicked.
 */
package com.velridex.client.ui.book;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.velridex.client.R;
import com.velridex.client.module.book.BookTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @des
 * 课本列表
 */

public class NewBookActivity extends BaseActivity<NewBookPresenter> implements NewBookContract.View {

   /**
    * Pager pages in tab order; never cleared, so each call to showBookTypes appends to it.
    */
   public List<Fragment> fragments = new ArrayList<>();
   public TextView tvTitle;
   public EnhanceTabLayout mTabLayout;
   public ViewPager mVpBottom;

   @Override
   public int getLayoutId() {
      return R.layout.activity_yan_shi_korean;
   }

   @Override
   public void initListeners() {

   }

   @Override
   public void initData() {
      tvTitle.setText(R.string.yanshi_korean_title);
      presenter.loadBookTypes();
   }

   @Override
   public NewBookPresenter createPresenter() {
      return new NewBookPresenter(this);
   }

   public void onViewClicked(View view) {
      // Both bound click targets share this method, which branches on the view id.
      switch (view.getId()) {
         case R.id.iv_left:
            finish();
            break;
         case R.id.bt_goto_teacher:
            WxConfigUtils.onBackFlow("counselor");
      }
   }

   @Override
   public void showBookTypes(List<BookTypeBean> beans) {
      // Null or empty results skip the loop but still install an adapter, leaving the pager with
      // no pages.
      if (beans != null && beans.size() > 0) {
         for (BookTypeBean bean : beans) {
            NewBookSubFragment fragment = new NewBookSubFragment();
            // Each fragment is handed its category id before it is added, and loads its own books
            // from it.
            fragment.setBookTypeId(bean.getId());
            fragments.add(fragment);
            mTabLayout.addTab(bean.getName());
         }
      }

      //给ViewPager设置适配器
      mVpBottom.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), fragments));
      //将TabLayout和ViewPager关联起来。
      mVpBottom.setCurrentItem(0);
      // Keeps the tab selection in step when the user swipes between pages.
      mVpBottom.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
      mTabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab可滚动
      mTabLayout.setupWithViewPager(mVpBottom);
      mTabLayout.setHorizontalFadingEdgeEnabled(false);//设置滑动渐变
   }
}
