/*
 * Renders curriculum entries as colored cards with a title and a bullet-prefixed summary, sized by
 * the same formula as the free-class covers. A card's background comes from the entry's color
 * string when it has one. Otherwise it comes from one of three drawables chosen by layout
 * position. Taps on the card reach the host as child clicks.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.velridex.client.module_experience.R;

import java.util.List;

import unnamed.StringHelper;

public class SelfClassAdapter extends BaseQuickAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean, BaseViewHolder> {

    public SelfClassAdapter(List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        super(R.layout.item_self_class, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassListInfoBean.DataBean.CurriculumViewsBean item) {
        helper.setText(R.id.tv_self_title, item.getTitle());
        helper.setText(R.id.tv_self_content, StringHelper.newBuilder("· ").append(item.getContent()).toString());
        helper.getView(R.id.rl_self).getLayoutParams().height = (DensityUtil.getScreenWidth(mContext) / 3 - DensityUtil.dip2px(mContext, 15)) * 26 / 21;
        if (!TextUtils.isEmpty(item.getBgColor())) {
            // mutate() gives this view its own drawable state, so recoloring one card leaves other
            // views that share the background resource unchanged. The cast requires the layout's
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) helper.getView(R.id.rl_self).getBackground().mutate();
            drawable.setColor(Color.parseColor(item.getBgColor()));
        } else {
            // Only layout positions 0, 1 and 2 are given a default drawable in this branch.
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundRes(R.id.rl_self, R.drawable.bg_class_top_self1);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setBackgroundRes(R.id.rl_self, R.drawable.bg_class_top_self2);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setBackgroundRes(R.id.rl_self, R.drawable.bg_class_top_self3);
            }
        }
        helper.addOnClickListener(R.id.rl_self);
    }

}
