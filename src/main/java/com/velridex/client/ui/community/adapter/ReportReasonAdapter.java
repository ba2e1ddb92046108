/*
 * Lists report reasons and ticks the one equal to selectedReason; setting a selection redraws
 * every row, which gives a single choice by value.
 */
package com.velridex.client.ui.community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;

import java.util.List;

/**
 * 举报原因列表
 */
public class ReportReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null or empty means no row is ticked. If the list holds the same text twice, both rows show
     * as selected.
     */
    public String selectedReason;

    public ReportReasonAdapter(List<String> data) {
        super(R.layout.item_community_report_reason, data);
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String reason) {
        TextView tv_reason = helper.getView(R.id.tv_reason);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Text is always set so a reused row does not keep an earlier reason.
        if(!TextUtils.isEmpty(reason)){
            tv_reason.setText(reason);
        }else {
            tv_reason.setText("");
        }
        if (!TextUtils.isEmpty(selectedReason) && selectedReason.equals(reason)) {
            iv_select.setImageResource(R.drawable.ht_qd);
        } else {
            iv_select.setImageResource(R.drawable.ht_gx);
        }
    }
}
