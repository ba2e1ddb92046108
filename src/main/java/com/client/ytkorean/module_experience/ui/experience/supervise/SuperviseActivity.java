package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.velridex.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A supervised course (extra "id", the study plan): its study plan by steps
 * (SuperviseTabFragment) and its service pictures (SuperviseServiceFragment) on two tabs.
 */
public class SuperviseActivity extends BaseActivity<SupervisePresenter> implements SuperviseConstract.View {
    public TextView tvTitle;
    public TextView tvTabPlan;
    public TextView tvTabService;
    public CustomViewPager vpSupervise;
    public SuperviseTabFragment tabFragment;
    public SuperviseServiceFragment serviceFragment;
    public SuperviseClassBean superviseClass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervise;
    }

    @Override
    public SupervisePresenter createPresenter() {
        return new SupervisePresenter(this);
    }

    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvTabPlan = findViewById(R.id.tv_tab_plan);
        tvTabService = findViewById(R.id.tv_tab_service);
        vpSupervise = findViewById(R.id.vp_supervise);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        tabFragment = SuperviseTabFragment.newInstance();
        serviceFragment = SuperviseServiceFragment.newInstance();
        ArrayList<MvpBaseFragment> fragments = new ArrayList<>(Arrays.asList(tabFragment, serviceFragment));
        vpSupervise.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(getString(R.string.a1_supervise_plan), getString(R.string.a1_supervise_service))));
        vpSupervise.setOffscreenPageLimit(2);
        vpSupervise.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        presenter.loadSuperviseClass(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void initListeners() {
        tvTabPlan.setOnClickListener(v -> vpSupervise.setCurrentItem(0));
        tvTabService.setOnClickListener(v -> vpSupervise.setCurrentItem(1));
    }

    private void selectTab(int position) {
        tvTabPlan.setTextColor(position == 0 ? Color.parseColor("#fd5681") : Color.parseColor("#999999"));
        tvTabService.setTextColor(position == 1 ? Color.parseColor("#fd5681") : Color.parseColor("#999999"));
    }

    @Override
    public void showSuperviseClass(SuperviseClassBean response) {
        superviseClass = response;
        tvTitle.setText(response.getData().getTitle());
        ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean detail = response.getData().getDetail();
        if (detail == null) {
            return;
        }
        if (tabFragment.rgTab != null) {
            tabFragment.showSuperviseTabs(detail);
        } else {
            // The plan came before the pager made the plan page's views: show it once they exist.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                    if (f == tabFragment) {
                        fm.unregisterFragmentLifecycleCallbacks(this);
                        tabFragment.showSuperviseTabs(detail);
                    }
                }
            }, false);
        }
        serviceFragment.loadSuperviseImages(detail);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
