/*
 * Bare fragment shell: it inflates fragment_experience and creates its DPresenter, and it leaves
 * both the lazy-load hook and the view setup hook empty.
 */
package com.client.ytkorean.module_experience.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.velridex.client.module_experience.R;

public class DFragment extends BaseFragment<DPresenter> implements
        DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(View view) {

    }

}
