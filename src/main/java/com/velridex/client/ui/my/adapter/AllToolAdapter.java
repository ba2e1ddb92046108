package com.velridex.client.ui.my.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.my.AllToolBean;

import java.util.List;

/**
 * One item_all_tool row per tool: its logo, name, one-line description and tags.
 */
public class AllToolAdapter extends BaseQuickAdapter<AllToolBean, BaseViewHolder> {

    public AllToolAdapter(List<AllToolBean> data) {
        super(R.layout.item_all_tool, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AllToolBean item) {
        helper.setImageResource(R.id.iv_logo, item.getLogoRes());
        helper.setText(R.id.tv_name, item.getTx());
        helper.setText(R.id.tv_sub, item.getSubTx());
        // The tags read as one line, e.g. "Words · Daily".
        helper.setText(R.id.tv_tags, item.getTagList() == null ? "" : TextUtils.join(" · ", item.getTagList()));
    }
}
