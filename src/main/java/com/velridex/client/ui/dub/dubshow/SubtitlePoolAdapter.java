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

/**
 * Shows one subtitle line per row. Colours follow the role's sex, and the record controls follow
 * recordStatus.
 */
public class SubtitlePoolAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean.DataSubBean, BaseViewHolder> {

    /**
     * Keeps at most one decimal place, so 3.0 shows as "3" and 2.46 as "2.5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.#");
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
        // For example, a start of 12.3 and an end of 15.0 give about 2.7, shown as "2.7s" or
        // "2.7''".
        double duration = endTime - start;

        helper.a(R.id.tv_dub_subtitle_role, item.getVideoRole().getRoleName())
                .a(R.id.tv_dub_subtitle_num, helper.j() + 1 + "/" + h().size())
                .a(R.id.tv_dub_subtitle_japanese, item.getJpSentence())
                .a(R.id.tv_dub_subtitle_pinyin, item.getRomeSentence())
                .a(R.id.tv_dub_subtitle_chinese, item.getChSentence());
        int recordStatus = item.getRecordStatus();
        boolean recordFinish = item.isRecordFinish();

        int sex = item.getVideoRole().getSex();

        // Sex 0 and sex 1 each set the full colour and drawable set. Any other value leaves
        // whatever styling the reused row already had.
        switch (sex) {
            case 0:
                helper.f(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"))
                        .f(R.id.tv_dub_record_video_time, Color.parseColor("#fc588f"))
                        .f(R.id.tv_dub_duration, Color.parseColor("#ff99bb"))
                        .c(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .c(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role_nv)
                        .d(R.id.iv_dub_record_video, R.drawable.paly3_p)
                        .c(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_v_bg);
                break;
            case 1:
                helper.f(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"))
                        .f(R.id.tv_dub_record_video_time, Color.parseColor("#3377ff"))
                        .f(R.id.tv_dub_duration, Color.parseColor("#81b9ff"))
                        .c(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role)
                        .c(R.id.fl_status_container, R.drawable.shape_bg_dub_subtitle_role)
                        .d(R.id.iv_dub_record_video, R.drawable.paly3_b)
                        .c(R.id.pb_dub_progress, R.drawable.shape_dub_record_line_n_bg);
                break;
            default:
                break;
        }

        int videoRoleId = item.getVideoRoleId();
        // setPlayableRoleIds must be called before any row binds. The play area is visible only
        // for roles in that list.
        if (playableRoleIds.contains(videoRoleId)) {
            helper.b(R.id.rl_dub_record_play, true);
        } else {
            helper.b(R.id.rl_dub_record_play, false);
        }

        // Status 0 shows the record button, together with either the recorded clip length ('') or
        // the line length (s), depending on recordFinish. Status 1 shows the stop button and the
        // progress view.
        switch (recordStatus) {
            case 0:
                helper.c(R.id.iv_dub_record, true)
                        .c(R.id.iv_dub_record_stop, false);
                if (recordFinish) {
                    helper.a(R.id.tv_dub_record_video_time, decimalFormat.format(duration) + "''")
                            .b(R.id.ll_dub_record_video, true)
                            .c(R.id.pb_dub_progress, false)
                            .b(R.id.tv_dub_duration, false);
                } else {
                    helper.b(R.id.ll_dub_record_video, false)
                            .c(R.id.pb_dub_progress, false)
                            .b(R.id.tv_dub_duration, true)
                            .a(R.id.tv_dub_duration, decimalFormat.format(duration) + "s");
                }
                break;
            case 1:
                helper.c(R.id.iv_dub_record, false)
                        .c(R.id.iv_dub_record_stop, true)
                        .b(R.id.ll_dub_record_video, false)
                        .c(R.id.pb_dub_progress, true)
                        .b(R.id.tv_dub_duration, false);
                break;
            default:
                break;
        }
        // The click ids are registered again on every bind: both record buttons, the content block
        // and the recorded clip block.
        helper.a(new int[]{R.id.iv_dub_record_stop, R.id.iv_dub_record});
        helper.a(new int[]{R.id.ll_dub_content});
        helper.a(new int[]{R.id.ll_dub_record_video});
    }
}
