/*
 * Binds topic search results: a cover with 6dp rounded corners, the name with an optional tag icon
 * and keyword highlight, and a discussion count. setKeyword stores the query and rebinds every
 * row, so the highlight follows each new search.
 */
package com.velridex.client.ui.community.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityTopicBean;

import java.util.List;

public class CommunitySearchTopicAdapter extends BaseQuickAdapter<CommunityTopicBean, BaseViewHolder> {

    /**
     * Text to highlight in topic names. Null or empty means no highlight.
     */
    public String keyword;
    public CommunitySearchTopicAdapter(List<CommunityTopicBean> data) {
        super(R.layout.item_community_search_topic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityTopicBean item) {
        RoundedImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDiscussCount = holder.getView(R.id.tv_discuss_count);
        //设置标签
        Drawable drawable = null;
        // Tags 1, 2 and 3 each select an icon. Any other value leaves the drawable null, and
        // passing null clears the icon on a recycled row.
        switch (item.getTag()) {
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_xin26);
                break;
            case 2:
                //推荐
                drawable = mContext.getResources().getDrawable(R.drawable.icon_tuij26);
                break;
            case 3:
                //热
                drawable = mContext.getResources().getDrawable(R.drawable.icon_re26);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds for the drawable to show, so the minimum
            // size of the icon is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        tvName.setCompoundDrawables(null, null, drawable, null);

        //设置封面
        ImageLoader.getInstance().loadRoundedImageWithPlaceholder(ivCover
                , item.getCoverUrl(), DensityUtil.dip2px(mContext, 6f), R.drawable.icon_ht, R.drawable.icon_ht);
        //设置名字
        if (!TextUtils.isEmpty(item.getName())) {
            // The highlight uses case-sensitive String.contains, so only an exact-case match is
            // coloured pink.
            if (!TextUtils.isEmpty(keyword) && item.getName().contains(keyword)) {
                tvName.setText(StringUtils.getColorStr(item.getName(), keyword, Color.parseColor("#fc4e91")));
            } else {
                tvName.setText(item.getName());
            }
        } else {
            tvName.setText("");
        }
        //设置讨论数量
        tvDiscussCount.setText(mContext.getString(R.string.community_search_topic_list_count,
                StringUtils.getSimpleCount(item.getDiscussCount())));

    }

    /**
     * notifyDataSetChanged rebinds every row, so names already on screen pick up the new highlight
     * at once.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }


}
