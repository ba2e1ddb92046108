/*
 * Binds a list of curriculum entries to rounded banner images in a RecyclerView and reports taps
 * by position to an optional listener. onCreateViewHolder always inflates an MzViewHolder, which
 * lets onBindViewHolder cast every holder to that type. bindViewHolder then loads the image and
 * sets the click handler. The constructor keeps the list reference it was given, so later changes
 * to that list appear only after the caller notifies the adapter.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;
import com.velridex.client.module_experience.R;
import com.velridex.client.module_experience.R2;

import java.util.List;

public class BottomBannerAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ClassListInfoBean.DataBean.CurriculumViewsBean> data;
    public BannerLayout.OnBannerItemClickListener itemClickListener;

    public BottomBannerAdapter(Context ctx, List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        context = ctx;
        this.data = data;
    }

    /**
     * The listener is read when a tap happens, not when a row is bound, so it may be set or
     * replaced after the rows are shown.
     */
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMzViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MzViewHolder mzViewHolder = (MzViewHolder) holder;
        bindViewHolder(mzViewHolder, position);
    }

    public void bindViewHolder(MzViewHolder holder, int position) {
        // With a null list getItemCount returns 0, so this guard only matters when bindViewHolder
        // is called directly.
        if (data == null) return;
        ImageLoader.getInstance().loadRoundedImage(holder.ivTopbanner, data.get(position).getImage(), DensityUtil.dip2px(context, 8));
        holder.ivTopbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The position captured at bind time is the one reported, and while no
                    // listener is set a tap does nothing.
                    itemClickListener.onItemClick(position);
                }


            }
        });
    }

    public MzViewHolder createMzViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.module_item_bottombanner, parent, false);
        return new MzViewHolder(view);
    }

    public class MzViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_topbanner)
        public ImageView ivTopbanner;

        public MzViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
