package com.velridex.client.ui.song;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

/**
 * Scroll listener that switches between the immersive cover header and a solid title bar.
 */
public class SingSongActivity$1 extends RecyclerView.OnScrollListener {
    public final SingSongActivity singSongActivity;
    public final LinearLayoutManager layoutManager;

    public SingSongActivity$1(SingSongActivity singSongActivity, LinearLayoutManager layoutManager) {
        this.singSongActivity = singSongActivity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cover is tested only while the first visible row is the header. Otherwise the title bar is shown
        // directly.
        if (this.layoutManager.findFirstVisibleItemPosition() <= 0) {
            Activity activity = SingSongActivity.getBaseActivity(this.singSongActivity);
            final View x = this.singSongActivity.coverImage;
            int decorTopViewY = this.singSongActivity.rv_song.getScrollY();
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            Rect r = new Rect(0, 0, screenWidth, screenHeight);

            int[] location = new int[2];
            location[1] += DensityUtil.dip2px(activity, decorTopViewY);
            x.getLocationInWindow(location);
            //将y位置放在view的tag中
            x.setTag(location[1]);
            // While any part of the cover is visible, the title and top tip are hidden and
            // immersion mode is restored.
            boolean visible = x.getLocalVisibleRect(r);
            if (visible) {
                LogUtil.d(this.singSongActivity.className, "可见");

                this.singSongActivity.tv_title.setVisibility(View.GONE);
                this.singSongActivity.ll_tip_top.setVisibility(View.GONE);

                StatusBarUtil.setImmersionMode(this.singSongActivity.activityInstance);
                return;
            }
        }
        LogUtil.d(SingSongActivity.getActivityTag(this.singSongActivity), "不可见");

        this.singSongActivity.tv_title.setVisibility(View.VISIBLE);
        // Once the cover is out of view, the status bar turns solid #2F3243. The top tip appears
        // only when lastIngText is non-empty.
        StatusBarUtil.setMode(this.singSongActivity.activityInstance, true, Color.parseColor("#2F3243"));

        if (singSongActivity.songData != null && !TextUtils.isEmpty(singSongActivity.songData.getLastIngText())) {
            singSongActivity.ll_tip_top.setVisibility(View.VISIBLE);
            singSongActivity.tv_tip_top.setText(singSongActivity.songData.getLastIngText());
        } else {
            singSongActivity.ll_tip_top.setVisibility(View.GONE);
        }
    }
}
