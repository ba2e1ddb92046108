package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;

public class CommunityReportActivity$2 implements SelectDialog.SelectDialogListener {
  public final CommunityReportActivity activity;

  public CommunityReportActivity$2(CommunityReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions follow the order of the list built in the activity: 0 opens the camera and 1 the
    // gallery. Any other position does nothing.
    switch (position) {
      case 0:
        CommunityReportActivity.startCamera(activity);
        break;
      case 1:
        CommunityReportActivity.startGallery(activity);
        break;
    }
  }
}
