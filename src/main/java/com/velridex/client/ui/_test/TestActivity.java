/*
 * Minimal BaseActivity screen that inflates activity_test and does nothing else, with no
 * presenter, no listeners and no data loading.
 */
package com.velridex.client.ui._test;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.velridex.client.R;

public class TestActivity extends BaseActivity {
   @Override
   public MvpPresenter createPresenter() {
      // Returns null, so this screen has no presenter to call.
      return null;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_test;
   }

   @Override
   public void initListeners() {

   }

   @Override
   public void initData() {


   }
}
