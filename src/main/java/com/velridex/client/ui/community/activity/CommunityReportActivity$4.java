package com.velridex.client.ui.community.activity;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.velridex.client.module.netBody.DynamicReportBody;

/**
 * Continues a report once the chosen image has been uploaded.
 */
public class CommunityReportActivity$4 implements QiNiuUploadManage.UploadListener {
  public final CommunityReportActivity activity;

  public CommunityReportActivity$4(CommunityReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(String error) {
    activity.dismissLoadingDialog();
    activity.showToast(error);
  }

  @Override
  public void onFinish(String url) {
    if (null != CommunityReportActivity.getPresenterOf(activity)) {
      activity.presenter.reportDynamic(new DynamicReportBody(url, activity.reasonAdapter.getSelectedReason(), TextUtils.isEmpty(activity.et.getText()) ? "" : activity.et.getText().toString(), activity.dynamicId, activity.type));
    }
  }
}
