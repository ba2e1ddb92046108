package com.client.ytkorean.module_experience.ui.experience;

import android.os.Bundle;

import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;

import java.util.List;

/**
 * Banner click handler. Positions map one-to-one onto bottomList, which is untyped, so each item
 * is cast back to CurriculumViewsBean to read its superviseId.
 */
public class ExperienceFragment$3 implements BannerLayout.OnBannerItemClickListener {
    public final ExperienceFragment fragment;
    public final List bottomList;

    public ExperienceFragment$3(ExperienceFragment fragment, List bottomList) {
        this.fragment = fragment;
        this.bottomList = bottomList;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.trackEvent("督学课" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", ((ClassListInfoBean.DataBean.CurriculumViewsBean) this.bottomList.get(position)).getSuperviseId());
        this.fragment.openActivity(SuperviseActivity.class, bundle);
    }
}
