/*
 * Supplies one page per PhotoInfo to a ViewPager and reuses page views. destroyItem detaches a
 * page and keeps its view in recycledViews. instantiateItem takes the oldest kept view before it
 * inflates a new one, then rebinds it to the photo at the requested position. Pages are identified
 * by their own View objects.
 */
package com.velridex.client.ui.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.velridex.client.R;

import java.util.ArrayList;
import java.util.List;

public class SocialPicDetailAdapter extends PagerAdapter {
    public List<PhotoInfo> photos;
    public List<View> recycledViews = new ArrayList<>();

    public SocialPicDetailAdapter(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v = (View) object;
        container.removeView(v);
        // Views kept here are handed out again by instantiateItem. Nothing removes them except
        // that reuse.
        recycledViews.add(v);
    }

    @Override
    public int getCount() {
        // A null photo list gives an empty pager rather than an exception.
        return photos == null ? 0 : photos.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = null;
        if (recycledViews.size() > 0) {
            // Takes the oldest recycled view, first in first out.
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        PhotoInfo photoInfo = photos.get(position);
        SocialPicDetailViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gf_adapter_preview_viewpgaer_item, container, false);
            viewHolder = new SocialPicDetailViewHolder(view);
        } else {
            // A reused view gets its holder back from its tag, so the tag must hold that view's
            // SocialPicDetailViewHolder.
            viewHolder = (SocialPicDetailViewHolder) view.getTag();
        }
        // The holder is rebound every time, because a reused view may still show an earlier photo.
        viewHolder.position = position;
        viewHolder.bindPhotoInfo(photoInfo, context);
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so a page matches its key only by
        // identity.
        return view == o;
    }

    public interface OnShotVideoAdapterListener {
    }
}
