package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;

/**
 * Keeps the swipe-disabled pager in step with the banner: each banner position selects the same
 * page, animated.
 */
public class ExperienceFragment$2 implements BannerLayout2.scrollChangeCallback {
    public final ExperienceFragment fragment;

    public ExperienceFragment$2(ExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(int position) {
        this.fragment.vpClassThree.setCurrentItem(position, true);
    }
}
