package com.velridex.client.ui.community.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommunityReportActivity$1 implements BaseQuickAdapter.OnItemClickListener {
  public final CommunityReportActivity activity;

  public CommunityReportActivity$1(CommunityReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    String rea = activity.reasonAdapter.getItem(position);
    activity.reasonAdapter.setSelectedReason(rea);
  }
}
