/*
 * Binds the rows of a user's collections: a cover with rounded corners, the title, a description
 * line built from the content type and series title, the play count formatted by
 * StringUtils.getSimpleCount, and the author's nickname. Missing nested objects become empty text,
 * so recycled rows do not show stale values.
 */
package com.velridex.client.ui.community.adapter;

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
import com.velridex.client.module.community.UserWorkBean;

import java.util.List;

/**
 * 个人主页(合集)
 */
public class CommunityUserWorkAdapter extends BaseQuickAdapter<UserWorkBean.DataBean, BaseViewHolder> {

    public CommunityUserWorkAdapter(List<UserWorkBean.DataBean> data) {
        super(R.layout.item_community_user_work, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserWorkBean.DataBean item) {
        RoundedImageView iv_video_detail_cover = holder.getView(R.id.iv_video_detail_cover);
        TextView tv_video_detail_title = holder.getView(R.id.tv_video_detail_title);
        TextView tv_video_detail_desc = holder.getView(R.id.tv_video_detail_desc);
        TextView tv_video_detail_play_num = holder.getView(R.id.tv_video_detail_play_num);

        ImageLoader.getInstance().loadRoundedImageWithPlaceholder(iv_video_detail_cover,
                item.getVideoCoverImageUrl(), DensityUtil.dip2px(mContext, 5),
                R.drawable.default_hejinei, R.drawable.default_hejinei);
        tv_video_detail_play_num.setText(StringUtils.getSimpleCount(item.getPlayNum()));
        //判断标题是否空
        if(!TextUtils.isEmpty(item.getTitle())){
            tv_video_detail_title.setText(item.getTitle());
        }else {
            tv_video_detail_title.setText("");
        }
        //判断类型+目录名称
        String textMsg = "合辑 | ";
        if(item.getContentType() !=null){
             textMsg = "合辑 | "+item.getContentType().getContentTypeName()+" | ";
        }
        if(item.getVideoFailarmy()!=null && !TextUtils.isEmpty(item.getVideoFailarmy().getTitle())){
            textMsg = textMsg+item.getVideoFailarmy().getTitle();
        }
        tv_video_detail_desc.setText(textMsg);
        //作者昵称
        String nameNum = "";
        if(item.getUser() !=null){
            nameNum = item.getUser().getNickName();
        }
        holder.setText(R.id.iv_video_detail_author,nameNum);

    }
}
