package com.velridex.client.ui.recommend;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;

/**
 * Pages come straight from fragment.fragments. The list must be filled before setAdapter, and any
 * change needs notifyDataSetChanged.
 */
public class RecommendFragment$1 extends FragmentPagerAdapter {
  public final RecommendFragment fragment;

  public RecommendFragment$1(RecommendFragment fragment, FragmentManager fm, int behavior) {
    super(fm, behavior);
    this.fragment = fragment;
  }

  @Override
  public int getCount() {
    return fragment.fragments.size();
  }

  @Override
  @NonNull
  public BaseFragment getItem(int i) {

    return fragment.fragments.get(i);
  }
}
