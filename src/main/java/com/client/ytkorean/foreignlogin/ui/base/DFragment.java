/*
 * Minimal fragment built on the shared BaseFragment scaffold. It supplies the activity_lib layout
 * and a DPresenter bound to itself, and leaves data and view setup empty.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import android.view.View;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View{

    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View v) {

    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

}
