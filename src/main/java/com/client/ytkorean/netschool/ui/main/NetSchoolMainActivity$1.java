package com.client.ytkorean.netschool.ui.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over the fixed fragment list from initData. It hands back the same instances, and
 * the page count equals the list size.
 */
public class NetSchoolMainActivity$1 extends FragmentStatePagerAdapter {
    public final NetSchoolMainActivity activity;
    public final List fragments;

    public NetSchoolMainActivity$1(NetSchoolMainActivity activity, FragmentManager fm, int behavior, List list) {
        super(fm, behavior);
        this.activity = activity;
        this.fragments = list;
    }

    @androidx.annotation.NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be within the list; the fragments are never recreated here.
        return (Fragment) fragments.get(position);
    }

    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // super is not called, so the default removal does not run; the fragment is handled
        // through the activity's fragment manager instead.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @androidx.annotation.NonNull
    @Override
    public Fragment instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
