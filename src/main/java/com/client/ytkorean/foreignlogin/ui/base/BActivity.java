/*
 * Minimal activity built on the shared BaseActivity scaffold. It supplies the activity_lib layout
 * and a BPresenter bound to itself, and leaves data and listener setup empty.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initData() {

    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }

    @Override
    public void initListeners() {

    }
}
