/*
 * ViewPager adapter for full-page short videos that reuses page views and drives video preloading.
 * instantiateItem takes a pooled view or inflates a page with a new ShotVideoDetailViewHolder,
 * binds the bean and queues a preload for its video URL. destroyItem detaches the page, removes
 * that preload and returns the view to the pool.
 */
package com.velridex.client.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.client.ytkorean.library_base.utils.LogUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.utils.cache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频详情适配器
 */

public class ShotVideoDetailAdapter extends PagerAdapter {

    public List<CommunityBean> beans;
    public OnShotVideoAdapterListener listener;
    /**
     * Pages detached by destroyItem wait here until instantiateItem reuses them.
     */
    public List<View> recycledViews = new ArrayList<>();

    public interface OnShotVideoAdapterListener{
        /**
         * 关注
         */
        void onFollowClick(CommunityBean bean);

        /**
         * 喜欢
         */
        void onLikeClick(CommunityBean bean);

        /**
         * 评论
         */
        void onCommentClick(CommunityBean bean);


        /**
         * 分享
         */
        void onShareClick(CommunityBean bean);

        /**
         * 头像
         */
        void onAvatarClick(CommunityBean bean);

        /**
         * 更多
         */
        void onMoreClick(CommunityBean bean);

        /**
         * 下载
         */
        void onDownloadClick(CommunityBean bean);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ShotVideoDetailAdapter(List<CommunityBean> beans) {
        this.beans = beans;
    }

    /**
     * Set this before the first page is created, since the listener goes only to newly inflated
     * holders and existing holders keep the earlier value.
     */
    public void setListener(OnShotVideoAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The bean is looked up by position to remove the same preload URL that instantiateItem
        // added for this page.
        CommunityBean bean = beans.get(position);
        if(bean != null
                && bean.getVideo() != null
                && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(bean.getVideo().getUrl());
        }
        recycledViews.add(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        if(recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        CommunityBean bean = beans.get(position);
        ShotVideoDetailViewHolder holder = null;
        if(itemView == null){
            itemView = LayoutInflater.from(context).inflate(R.layout.fragment_shot_video_detail,container,false);
            holder = new ShotVideoDetailViewHolder(itemView,listener);
        }else {
            // A reused view must carry its ShotVideoDetailViewHolder as its tag, because no new
            // holder is made here.
            holder = (ShotVideoDetailViewHolder)itemView.getTag();
        }
        if(bean != null
                && bean.getVideo() != null
                && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            LogUtil.d("ShotVideoDetailAdapter", "开始预加载" + bean.getVideo().getUrl());
            PreloadManager.getInstance(context).addPreloadTask(bean.getVideo().getUrl(), position);
        }

        // The holder's position is updated on every reuse before bind runs.
        holder.position = position;
        holder.bind(bean,context);
        container.addView(itemView);
        return itemView;
    }
}
