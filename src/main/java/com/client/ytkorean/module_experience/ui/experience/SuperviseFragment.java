/*
 * Shows the entry point for a supervised-study course and opens SuperviseActivity for the course
 * id the fragment was created with. The id travels through the fragment arguments: newInstance
 * stores it, and both click handlers read it back and pass it on in a fresh Bundle. initView also
 * disables and resets the ExpandableViewHoldersUtil singleton, which is process-wide state rather
 * than state of this screen. Tab contents arrive later through showSupervise.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.widgets.ClassTabView;
import com.velridex.client.module_experience.R;
import com.velridex.client.module_experience.R2;

public class SuperviseFragment extends BaseFragment<DPresenter> implements DConstract.View {
    @BindView(R2.id.ctab)
    public ClassTabView ctab;
    @BindView(R2.id.rl_tab)
    public LinearLayout rlTab;
    @BindView(R2.id.rl_cover)
    public FrameLayout rlCover;

    /**
     * Create the fragment only through this method, because the click handlers call
     * getArguments().getInt("id") and would fail on a fragment that has no arguments.
     */
    public static SuperviseFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        SuperviseFragment superviseFragment = new SuperviseFragment();
        superviseFragment.setArguments(bundle);
        return superviseFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initView(View view) {
        ExpandableViewHoldersUtil.getInstance().getConfig().setEnabled(false);
        ExpandableViewHoldersUtil.getInstance().reset();
        // The tab row and the cover pass the same label to trackEvent and open the same screen, so
        // a change to one handler likely belongs in the other too.
        rlTab.setOnClickListener(v -> {
            trackEvent("督学课");
            Bundle bundle = new Bundle();
            bundle.putInt("id", getArguments().getInt("id"));
            openActivity(SuperviseActivity.class, bundle);

        });
        rlCover.setOnClickListener(v -> {
            trackEvent("督学课");
            Bundle bundle = new Bundle();
            bundle.putInt("id", getArguments().getInt("id"));
            openActivity(SuperviseActivity.class, bundle);
        });
    }

    @Override
    public DPresenter createPresenter() {
        return new DPresenter(this);
    }


    /**
     * Calls made while ctab is null are dropped, not queued, so the data must be sent again once
     * the view exists.
     */
    public void showSupervise(ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean superviseViewBean) {
        if (ctab != null) {
            ctab.bindTabs(superviseViewBean);
        }
    }
}
