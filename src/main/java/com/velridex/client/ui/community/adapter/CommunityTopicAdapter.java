/*
 * Shows ranked topics with a row layout chosen by the caller, which must contain tv_num, tv_name,
 * tv_hot_count, iv_tag and iv_up. Pinned topics show an icon in place of a rank number. All other
 * topics show a number coloured by rank, plus a tag icon chosen by tag value.
 */
package com.velridex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityTopicBean;

import java.util.List;

public class CommunityTopicAdapter extends BaseQuickAdapter<CommunityTopicBean, BaseViewHolder> {

    public CommunityTopicAdapter(List<CommunityTopicBean> data, @LayoutRes int layoutId) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityTopicBean item) {
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvHotCount = holder.getView(R.id.tv_hot_count);
        ImageView ivTag = holder.getView(R.id.iv_tag);
        ImageView ivUp = holder.getView(R.id.iv_up);
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        } else {
            tvName.setText("");
        }
        // A pinned topic hides the rank number and shows the pin icon. Both views are set on each
        // branch, so recycled rows switch correctly.
        if (item.isTop()) {
            ivUp.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
        } else {
            ivUp.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            //设置数字
            int number = item.getNumber();
            // A number of 0 means none was supplied, so its position + 1 is shown instead.
            if (number == 0) {
                number = holder.getLayoutPosition() + 1;
            }
            tvNum.setText(String.valueOf(number));
            // Ranks 1 to 3 are orange and higher ranks are grey. For example, number 0 at layout
            // position 4 becomes 5 and is shown in grey.
            if (number > 3) {
                tvNum.setTextColor(Color.parseColor("#a1a1a1"));
            } else {
                tvNum.setTextColor(Color.parseColor("#fa8315"));
            }
        }
        // The hot count is always shown in getSimpleCount's short form.
        tvHotCount.setText(StringUtils.getSimpleCount(item.getHotCount()));
        //设置标签
        switch (item.getTag()) {
            case 1:
                ivTag.setImageResource(R.drawable.icon_xin26);
                ivTag.setVisibility(View.VISIBLE);
                break;
            case 2:
                //推荐
                ivTag.setImageResource(R.drawable.icon_tuij26);
                ivTag.setVisibility(View.VISIBLE);
                break;
            case 3:
                //热
                ivTag.setImageResource(R.drawable.icon_re26);
                ivTag.setVisibility(View.VISIBLE);
                break;
            default:
                ivTag.setVisibility(View.GONE);
                break;
        }
    }

}
