/*
 * Lists hot search terms by title and puts a trailing icon on the ones whose isUp flag is set. A
 * missing title is shown as blank text.
 */
package com.velridex.client.ui.community.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityHotBean;

import java.util.List;

public class CommunitySearchHotAdapter extends BaseQuickAdapter<CommunityHotBean.DataBean, BaseViewHolder> {

    public CommunitySearchHotAdapter(List<CommunityHotBean.DataBean> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityHotBean.DataBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvName.setText(item.getTitle());
        } else {
            tvName.setText("");
        }
        //设置热词图标
        Drawable drawable = null;
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // minimum width and height. Terms that are not rising pass null, which removes any icon
        // left by a recycled row.
        if(item.isUp()){
            drawable= mContext.getResources().getDrawable(R.drawable.ssxq_ss);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        tvName.setCompoundDrawables(null, null, drawable, null);
    }
}
