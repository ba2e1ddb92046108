/*
 * Fills each row of the dub subtitle list from one subtitle line: role name, one-based position,
 * three sentence texts and the line's length. The role's sex value picks one of two colour and
 * drawable sets. playableRoleIds decides whether the record-play area shows, and recordStatus with
 * isRecordFinish decides which record controls, progress bar and length labels are visible. Four
 * child views are registered for the adapter's child click listener.
 */
package com.velridex.client.ui.dub.dubshow;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubtitlePoolAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean.DataSubBean, BaseViewHolder> {

    /**
     * Prints at most one decimal and no trailing zero, e.g. 2.46 prints 2.5 and 3.0 prints 3.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Role ids whose lines show the record-play area; convert reads it on every bind, so it must
     * be set before rows appear.
     */
    public ArrayList<Integer> playableRoleIds;


    public SubtitlePoolAdapter(@Nullable List<DubSubtitleBean.DataBean.DataSubBean> data) {
        super(R.layout.item_dub_show_subtitle_content, data);
    }

    public void setPlayableRoleIds(ArrayList<Integer> playableRoleIds) {
        this.playableRoleIds = playableRoleIds;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean.DataSubBean item) {
        double endTime = item.getEndTime();
        double start = item.getStartTime();
        // Same unit as the start and end times, e.g. start 1.2 and end 3.5 give 2.3, shown below
        // as 2.3'' or 2.3s.
        double duration = endTime - start;

        // The counter runs over the whole data list, e.g. the third of ten rows reads 3/10.
        helper.setText(R.id.tv_dub_subtitle_role, item.getVideoRole().getRoleName())
                .setText(R.id.tv_dub_subtitle_num, helper.getAdapterPosition() + 1 + "/" + getData().size())
                .setText(R.id.tv_dub_subtitle_japanese, item.getJpSentence())
                .setText(R.id.tv_dub_subtitle_pinyin, item.getRomeSentence())
                .setText(R.id.tv_dub_subtitle_chinese, item.getChSentence());
        int recordStatus = item.getRecordStatus();
        boolean recordFinish = item.isRecordFinish();

        int sex = item.getVideoRole().getSex();

        // Only sex values 0 and 1 restyle the row; any other value leaves the colours and
        // drawables a recycled row had before.
        switch (sex) {
            case 0:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"))
                        .setTextColor(R.id.tv_dub_record_video_time, Color.parseColor("#fc588f"))
                        .setTextColor(R.id.tv_dub_duration, Color.parseColor("#ff99bb"))
                        .setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .setBackgroundRes(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .setImageResource(R.id.iv_dub_record_video, R.drawable.paly3_p)
                        .setBackgroundRes(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_v_bg);
                break;
            case 1:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"))
                        .setTextColor(R.id.tv_dub_record_video_time, Color.parseColor("#3377ff"))
                        .setTextColor(R.id.tv_dub_duration, Color.parseColor("#81b9ff"))
                        .setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role)
                        .setBackgroundRes(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role)
                        .setImageResource(R.id.iv_dub_record_video, R.drawable.paly3_b)
                        .setBackgroundRes(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_n_bg);
                break;
            default:
                break;
        }

        int videoRoleId = item.getVideoRoleId();
        // The int autoboxes to Integer, so contains matches by value; setGone with true shows
        // rl_dub_record_play and with false hides it.
        if (playableRoleIds.contains(videoRoleId)) {
            helper.setGone(R.id.rl_dub_record_play, true);
        } else {
            helper.setGone(R.id.rl_dub_record_play, false);
        }

        // With status 0 the record button shows. A finished line then shows the clip view with its
        // length marked '' and hides the plain length, while an unfinished line hides the clip and
        // shows the length marked s. With status 1 the stop button and progress bar show instead;
        // other values change nothing here.
        switch (recordStatus) {
            case 0:
                helper.setVisible(R.id.iv_dub_record, true)
                        .setVisible(R.id.iv_dub_record_stop, false);
                if (recordFinish) {
                    helper.setText(R.id.tv_dub_record_video_time, decimalFormat.format(duration) + "''")
                            .setGone(R.id.ll_dub_record_video, true)
                            .setVisible(R.id.pb_dub_progress, false)
                            .setGone(R.id.tv_dub_duration, false);
                } else {
                    helper.setGone(R.id.ll_dub_record_video, false)
                            .setVisible(R.id.pb_dub_progress, false)
                            .setGone(R.id.tv_dub_duration, true)
                            .setText(R.id.tv_dub_duration, decimalFormat.format(duration) + "s");
                }
                break;
            case 1:
                helper.setVisible(R.id.iv_dub_record, false)
                        .setVisible(R.id.iv_dub_record_stop, true)
                        .setGone(R.id.ll_dub_record_video, false)
                        .setVisible(R.id.pb_dub_progress, true)
                        .setGone(R.id.tv_dub_duration, false);
                break;
            default:
                break;
        }
        helper.addOnClickListener(new int[]{R.id.iv_dub_record_stop, R.id.iv_dub_record});
        helper.addOnClickListener(new int[]{R.id.ll_dub_content});
        helper.addOnClickListener(new int[]{R.id.ll_dub_record_video});
    }
}
