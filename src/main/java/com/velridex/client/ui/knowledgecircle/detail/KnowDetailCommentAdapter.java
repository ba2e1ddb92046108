/*
 * Feeds a list whose first row is a header for one knowledge-group item and whose other rows are
 * user comments. getItemViewType marks position 0 as type 1, createCustomViewHolder inflates the
 * header layout for that type and the comment layout for every other type, and bindView fills each
 * holder. The header reads only dataGroup, which must be set through setDataGroup before the first
 * bind. It shows the introduction and a horizontal strip of pictures backed by
 * KnowDetailPicAdapter, and it picks which copy-link and contact buttons appear. Clicks on the
 * header buttons go to the ItemClickListener passed to the constructor.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.dreamliner.rvhelper.adapter.BaseDataAdapter;
import com.dreamliner.rvhelper.adapter.BaseMixtureAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;
import com.velridex.client.ui.social.SocialPicDetailActivity;

import java.util.ArrayList;

public class KnowDetailCommentAdapter extends BaseMixtureAdapter<KnowCommentListData.DataBean> {

    /**
     * Holds the header's text, pictures, file link and contact code; the picture preview reads it
     * too.
     */
    public KnowledgeCircleData.DataBean.DataGroupsBean dataGroup;
    public Activity activity;

    public KnowDetailCommentAdapter(Activity activity,ItemClickListener listener) {
        super(listener);
        this.activity = activity;
    }

    public void setDataGroup(KnowledgeCircleData.DataBean.DataGroupsBean dataGroups){
        this.dataGroup = dataGroups;
    }

    /**
     * Builds a PhotoInfo list from every group image URL, in order, and opens the preview at
     * currentIndex, the position tapped in the strip. With three images and a tap on the second,
     * the preview opens at index 1 of a three-entry list.
     */
    public final void openPicPreview(int currentIndex){
        ArrayList<PhotoInfo> currentPhotos = new ArrayList<>();
        for (int loop = 0;loop<dataGroup.getDataGroupImages().size();loop++){
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(dataGroup.getDataGroupImages().get(loop).getImageUrl());
            currentPhotos.add(photoInfo);
        }
        SocialPicDetailActivity.start(activity, currentPhotos, currentIndex);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = (TopViewHolder) holder;
            viewHolder.tvIntr.setText(dataGroup.getIntroduce());
            // A null or empty image list hides both the strip and tvContentDisplay. Otherwise each
            // bind sets a fresh horizontal layout manager and picture adapter.
            if (dataGroup.getDataGroupImages() != null && dataGroup.getDataGroupImages().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.rvContentDisplay.setLayoutManager(linearLayoutManager);
                BaseDataAdapter<KnowledgeCircleData.DataBean.DataGroupsBean.DataGroupImagesBean, BaseViewHolder> adapter = new KnowDetailPicAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openPicPreview(position);
                    }
                });
                viewHolder.rvContentDisplay.setAdapter(adapter);
                adapter.setDataList(dataGroup.getDataGroupImages());
            }else{
                viewHolder.rvContentDisplay.setVisibility(View.GONE);
                viewHolder.tvContentDisplay.setVisibility(View.GONE);
            }
            // 判断下载链接和微信号是否有缺失
            if ((dataGroup.getFileUrl() == null || TextUtils.isEmpty(dataGroup.getFileUrl()))||(dataGroup.getAndroidWxCode() == null || TextUtils.isEmpty(dataGroup.getAndroidWxCode()))){
                // 至少一个为空
                viewHolder.rlCopyLink.setVisibility(View.INVISIBLE);
                viewHolder.tvPostTeacher1.setVisibility(View.VISIBLE);
                viewHolder.tvCopyLink1.setVisibility(View.VISIBLE);
            }else{
                // 都不为空
                viewHolder.tvPostTeacher1.setVisibility(View.GONE);
                viewHolder.tvCopyLink1.setVisibility(View.GONE);
            }
            // The per-value checks below run after the combined check, so each missing value hides
            // its own fallback button. With no file URL but a contact code, rlCopyLink is
            // invisible and only tvPostTeacher1 stays visible.
            if (dataGroup.getFileUrl() == null || TextUtils.isEmpty(dataGroup.getFileUrl())){
                viewHolder.tvCopyLink1.setVisibility(View.GONE);
            }
            if (dataGroup.getAndroidWxCode() == null || TextUtils.isEmpty(dataGroup.getAndroidWxCode())){
                viewHolder.tvPostTeacher1.setVisibility(View.GONE);
            }
        } else {
            // Every row that is not the header is a comment. Position 0 holds a placeholder item
            // that the activity inserts, so real comments start at position 1.
            ViewHolder viewHolder = (ViewHolder) holder;
            KnowCommentListData.DataBean data = getItem(position);
            ImageLoader.getInstance().loadImage(viewHolder.ivCommentIcon,data.getUserIcon());
            viewHolder.tvCommentName.setText(data.getUserNickName());
            viewHolder.tvCommentContent.setText(data.getContent());
        }
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 selects the header layout; any other type gets a comment row.
        if (viewType != 1) {
            return new ViewHolder(getView(R.layout.item_know_detail_comment, parent));
        } else {
            return new TopViewHolder(getView(R.layout.item_know_detail_top, parent), getItemClickListener());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever item sits there.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public static class TopViewHolder extends BaseViewHolder {
        public TextView tvPostTeacher1;
        public TextView tvCopyLink;
        public TextView tvCopyLink1;
        public TextView tvPostTeacher;
        public LinearLayout rlCopyLink;
        public TextView tvIntr;
        public RecyclerView rvContentDisplay;
        public TextView tvPostComment;
        public TextView tvContentDisplay;

        public TopViewHolder(View itemView, ItemClickListener l) {
            super(itemView, l);
            ButterKnife.bind(this, itemView);
            // Registering the holder as the click listener for these five views routes their taps
            // through BaseViewHolder to the listener given here. The activity's onItemClick then
            // branches on the view id.
            tvPostComment.setOnClickListener(this);
            tvPostTeacher1.setOnClickListener(this);
            tvCopyLink.setOnClickListener(this);
            tvCopyLink1.setOnClickListener(this);
            tvPostTeacher.setOnClickListener(this);
        }
    }

    /**
     * Comment row holder. Unlike the header, it is built without an ItemClickListener.
     */
    public static class ViewHolder extends BaseViewHolder {
        public RoundedImageView ivCommentIcon;
        public TextView tvCommentName;
        public ImageView ivUserVip;
        public TextView tvCommentContent; //评论内容

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
