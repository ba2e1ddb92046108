/*
 * Shows a post's pictures as a grid of square tiles, or as one larger tile, marks GIFs, and opens
 * SocialPicDetailActivity on tap. Each bind sets the GIF tag from the file name or the bean's
 * cached flag, sizes the tile from the item count, then loads the picture. ImageLoader's GIF check
 * can later set the flag on the bean, so the next bind shows the tag at once.
 */
package com.velridex.client.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.ui.social.SocialPicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicAdapter extends BaseQuickAdapter<CommunityBean.PicBean, BaseViewHolder> {

    /**
     * Optional; it is told which bean was tapped before the detail screen opens.
     */
    public OnGoDetailListener listener;

    public DynamicPicAdapter(List<CommunityBean.PicBean> images) {
        super(R.layout.item_community_dynamic_pic_common, images);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final CommunityBean.PicBean bean) {
        ImageView imageView = holder.getView(R.id.dy_pic_common);
        ImageView ivGif = holder.getView(R.id.dy_pic_common_gif);
        final ImageView tvGifFlag = holder.getView(R.id.tv_gif_tag);
        RelativeLayout rlPic = holder.getView(R.id.srl_pic);
        // Only ".gif" and ".GIF" are matched by name; other spellings depend on the bean flag or
        // the later GIF check.
        if(bean.getImageName().endsWith(".gif")  || bean.getImageName().endsWith(".GIF") || bean.isGif()){
            if(tvGifFlag.getVisibility() == View.GONE){
                tvGifFlag.setVisibility(View.VISIBLE);
            }
        }else {
            if(tvGifFlag.getVisibility() == View.VISIBLE){
                tvGifFlag.setVisibility(View.GONE);
            }
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlPic.getLayoutParams();
        // With several pictures each tile is a square a third of the screen width less 45 dp. For
        // example, on a 1080 px screen where 45 dp is 135 px, tiles are 315 px. A lone picture
        // gets a fixed 225 by 226 dp tile.
        if(getItemCount()>1) {
            params.width = params.height = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 3;
        }else {
            params.width = DensityUtil.dip2px(mContext,225);
            params.height = DensityUtil.dip2px(mContext,226);
        }
        rlPic.setLayoutParams(params);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A new listener is set on every bind, so the closure always uses the bean and holder now
        // shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    int position = holder.getLayoutPosition();
                    if (listener != null) {
                        listener.onGoDetail(bean);
                    }
                    // Only entries with a URL go to the detail screen, each with its width and
                    // height cast to int.
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    for (int i = 0; i < getData().size(); i++) {
                        if (!TextUtils.isEmpty(getData().get(i).getImageUrl())) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setPhotoPath(getData().get(i).getImageUrl());
                            photoInfo.setWidth((int) getData().get(i).getWidth());
                            photoInfo.setHeight((int) getData().get(i).getHeight());
                            photoInfos.add(photoInfo);
                        }
                    }
                    // Because photoInfos leaves out entries with no URL, the adapter position is
                    // shifted down by the empty entries before it. With URLs at 0, 2 and 3 and an
                    // empty entry at 1, tapping position 3 opens index 2.
                    int skipped = 0;
                    for (int i = 0; i < position && i < getData().size(); i++) {
                        if (TextUtils.isEmpty(getData().get(i).getImageUrl())) {
                            skipped++;
                        }
                    }
                    position = position - skipped;
                    SocialPicDetailActivity.start(mContext, photoInfos, position);
                }
            }
        });
        //判断图片地址是否为空
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            imageView.setImageResource(R.drawable.transparant_0402);
        }else{
            ImageLoader.getInstance().loadGifWithJudge(ivGif, bean.getImageUrl(), new ImageLoader.JudgeGifListener() {
                @Override
                public void onGifCheck(boolean check) {
                    // Caching the result on the bean lets a later bind show the tag without
                    // waiting for this check.
                    if(check){
                        bean.setGif(true);
                        if(tvGifFlag.getVisibility() == View.GONE){
                            tvGifFlag.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if(tvGifFlag.getVisibility() == View.VISIBLE){
                            tvGifFlag.setVisibility(View.GONE);
                        }
                    }
                }
            });
            ImageLoader.getInstance().loadBitmap(imageView,bean.getImageUrl());
        }
    }


    public void setOnGoDetailListener(OnGoDetailListener listener) {
        this.listener = listener;
    }

    public interface OnGoDetailListener {
        void onGoDetail(CommunityBean.PicBean bean);
    }
}
