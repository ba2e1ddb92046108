/*
 * Bare activity shell: it shows the activity_lib layout and pairs itself with a BPresenter, while
 * its listener and data setup hooks are left empty.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.velridex.client.module_experience.R;

public class BActivity extends BaseActivity<BPresenter> implements
        BConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public BPresenter createPresenter() {
        return new BPresenter(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

}
