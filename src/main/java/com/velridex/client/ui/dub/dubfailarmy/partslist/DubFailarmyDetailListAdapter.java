/*
 * Binds one grid cell of a video list: cover image, title, duration, a work count, and up to three
 * role tabs and three label tabs built into two containers. The base adapter calls convert for
 * each row on recycled holders, so both tab containers are cleared before being refilled. The
 * content area is registered as a child click target, which the hosting fragment's child-click
 * listener handles.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;

import java.util.List;

public class DubFailarmyDetailListAdapter extends BaseQuickAdapter<DubFailarmyDetailListBean.DataBean, BaseViewHolder> {
    public DubFailarmyDetailListAdapter(List<DubFailarmyDetailListBean.DataBean> data) {
        super(R.layout.item_dub_failarmy_detail_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DubFailarmyDetailListBean.DataBean item) {
        final Context context = holder.itemView.getContext();

        holder.addOnClickListener(R.id.ll_content);

        String videoUrl = item.getCoverImageUrl();
        // Without a cover image, a frame of the video is used instead
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = item.getVideoUrl() + "?vframe/jpg/offset/1";
        }
        // The corner radius is 3dp converted to pixels, and the default video drawable is passed
        // for both image slots.
        ImageLoader.getInstance().loadRoundedImageWithPlaceholder((ImageView) holder.getView(R.id.iv_cover), videoUrl, DensityUtil.dip2px(context, 3), R.drawable.default_video, R.drawable.default_video);

        holder.setText(R.id.tv_title, item.getTitle());
        // The duration is narrowed to int before formatting.
        holder.setText(R.id.tv_time, FormatUtils.videoTimeFormat((int)item.getVideoTime()));
        // The count is formatted by numFormatToWan, and a fixed suffix is appended.
        holder.setText(R.id.tv_num, FormatUtils.numFormatToWan(item.getUserWorkCount()) + "人");

        LinearLayout mLinearLayout1 = (LinearLayout) holder.getView(R.id.tab_container_1);
        // A recycled holder still holds the tabs of the item it showed before, so clearing first
        // keeps the count at three or fewer.
        mLinearLayout1.removeAllViews();
        List<DubFailarmyDetailListBean.DataBean.VideoRolesBean> roles = item.getVideoRoles();
        if (roles != null) {
            for (int i = 0; i < roles.size(); i++) {
                // The loop stops after index 2, so at most three roles show; with five roles, only
                // indices 0, 1 and 2 are inflated.
                if (i > 2) {
                    break;
                }
                // The tab is inflated with no parent, so it has no layout params until it is added
                // below.
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_dub_failarmy_role_tab, null, false);
                ((TextView) view1).setText(roles.get(i).getRoleName());
                // A sex value of 1 selects one background and text colour, and any other value,
                // including 0, selects the other pair.
                if (roles.get(i).getSex() == 1) {
                    ((TextView) view1).setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                    ((TextView) view1).setTextColor(Color.parseColor("#3377ff"));
                } else {
                    ((TextView) view1).setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                    ((TextView) view1).setTextColor(Color.parseColor("#ff5991"));
                }
                mLinearLayout1.addView(view1);
                // Layout params exist only after addView supplies the container's defaults, so the
                // margin is set afterwards; the first tab keeps a zero left margin and later tabs
                // get a 10dp gap.
                if (i != 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view1.getLayoutParams();
                    lp.leftMargin = DensityUtil.dip2px(context, 10);
                    view1.setLayoutParams(lp);
                }
            }
        }

        LinearLayout mLinearLayout2 = (LinearLayout) holder.getView(R.id.tab_container_2);
        mLinearLayout2.removeAllViews();
        List<DubFailarmyDetailListBean.DataBean.VideoLabelsBean> labels = item.getVideoLabels();
        // Returning here skips nothing else, because the label tabs are the last step of convert.
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            // Labels have the same three-item cap as roles.
            if (i > 2) {
                break;
            }
            View view2 = LayoutInflater.from(context).inflate(R.layout.item_dub_failarmy_labels_tab, null, false);
            ((TextView) view2).setText(labels.get(i).getName());
            mLinearLayout2.addView(view2);
            // Label tabs use a 17dp gap, wider than the 10dp used for roles.
            if (i != 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view2.getLayoutParams();
                lp.leftMargin = DensityUtil.dip2px(context, 17);
                view2.setLayoutParams(lp);
            }
        }
    }
}
