/*
 * Binds community user rows: each PersonalHomePageBean fills an avatar, a nickname that can mark a
 * search keyword, a member badge, an optional personal line and a follow button styled by the
 * mutual-follow state. The keyword and the personal-line switch apply to the whole adapter, and
 * their setters redraw every row, so change them through the setters rather than the public
 * fields. Follow-button taps reach the adapter's item-child click listener.
 */
package com.velridex.client.ui.community.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;

import java.util.List;

/**
 * 社区页-用户
 */
public class CommunityUserAdapter extends BaseQuickAdapter<PersonalHomePageBean, BaseViewHolder> {

    /**
     * Keyword to mark in nicknames; null or empty turns marking off.
     */
    public String keyword;
    /**
     * When false, the description view is GONE in every row.
     */
    public boolean showPersonWords = true;

    public CommunityUserAdapter(List<PersonalHomePageBean> data) {
        super(R.layout.item_community_user, data);
    }

    public void setShowPersonWords(boolean isShow){
        showPersonWords = isShow;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PersonalHomePageBean item) {
        RoundedImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView bt_follow = holder.getView(R.id.bt_follow);
        ImageView vip_iv = holder.getView(R.id.vip_iv);

        Drawable iconDrawable = null;

        ImageLoader.getInstance().loadCircleImageWithPlaceholder(iv_avatar, item.getIcon(),
                R.drawable.default_headimg, R.drawable.default_headimg);

        // Every branch sets the text so a recycled row never keeps the previous user's name. The
        // keyword path runs only when the nickname contains the keyword case-sensitively: "an"
        // matches "Hannah" but not "ANNA".
        if(!TextUtils.isEmpty(item.getNickName())){
            if(!TextUtils.isEmpty(keyword) && item.getNickName().contains(keyword)){
                tv_name.setText(StringUtils.getColorStr(item.getNickName(), keyword,
                        Color.parseColor("#fc4e91")));
            } else {
                tv_name.setText(item.getNickName());
            }
        } else {
            tv_name.setText("");
        }

        // 会员显示标识，昵称用金色
        if (item.getIsMembers() == 1) {
            vip_iv.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#F5A228"));
        } else {
            vip_iv.setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#000000"));
        }

        if (showPersonWords){
            tv_desc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getPersonWords())) {
                tv_desc.setText(item.getPersonWords());
            } else {
                tv_desc.setText("");
            }
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        // Values 1 and 2 get their own background, text and colour, and any other value, 0
        // included, gets the default look. Only case 2 sets iconDrawable, so every other state
        // passes null below and clears an icon left from an earlier bind.
        switch (item.getIsMutualFollow()){
            case 1:
                bt_follow.setBackgroundResource(R.drawable.bg_community_10);
                bt_follow.setText(R.string.follow_ing);
                bt_follow.setTextColor(Color.parseColor("#909092"));
                break;
            case 2:
                bt_follow.setBackgroundResource(R.drawable.bg_community_2);
                bt_follow.setText(R.string.follow_mutual);
                bt_follow.setTextColor(Color.parseColor("#fc458e"));
                iconDrawable = mContext.getResources().getDrawable(R.drawable.gz_xh);
                break;
            default:
                bt_follow.setBackgroundResource(R.drawable.bg_community_2);
                bt_follow.setText(R.string.follow_bt);
                bt_follow.setTextColor(Color.parseColor("#fc458e"));
                break;
        }

        // setCompoundDrawables draws a drawable at its own bounds, so without this the icon would
        // have no size. Here the bounds use its minimum width and height.
        if(iconDrawable != null) {
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(),
                    iconDrawable.getMinimumHeight());
        }

        bt_follow.setCompoundDrawables(iconDrawable, null, null, null); // 设置左图标

        holder.addOnClickListener(R.id.bt_follow);
    }

}
