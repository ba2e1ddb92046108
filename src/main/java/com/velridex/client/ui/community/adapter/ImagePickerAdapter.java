/*
 * Adapter for the pictures picked for a post, with a trailing add tile while fewer than maxCount
 * pictures are chosen. setItems copies the list and appends an empty ImageItem as that tile, and
 * getItems strips it again, so callers handle only real pictures. Each holder sizes a square tile,
 * shows the add icon or the picture, and reports taps with its position, or
 * RecyclerView.NO_POSITION for the add tile.
 */
package com.velridex.client.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.velridex.client.R;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public Context context;
    public LayoutInflater inflater;
    public int maxCount; // 图片最大可选数量
    public boolean hasAddButton; // 是否有添加按钮
    public List<ImageItem> items; // 图片列表，可能含末尾的添加按钮项

    public OnRecyclerViewItemClickListener itemClickListener; // 在外面对元素的点击事件

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        // maxCount must be set before setItems runs, because setItems compares the count against
        // it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * 设置元素点击事件
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectedPicViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedPicViewHolder((SelectedPicViewHolder) holder, position);
    }

    /**
     * 没有底部添加按钮时，返回 items，有时 返回 items 实际管理的元素个数少1的 subList
     */
    public List<ImageItem> getItems() {
        // With the add tile present this returns a new list without the last entry; otherwise it
        // returns the internal list itself.
        if (hasAddButton) {
            return new ArrayList<>(items.subList(0, items.size() - 1));
        } else {
            return items;
        }
    }

    public void setItems(List<ImageItem> items) {
        // items is replaced first because getItemCount reads it. With maxCount 9, three pictures
        // become four entries and hasAddButton is true, while nine or more get no add tile. A
        // maxCount of 0 or less never adds it.
        this.items = new ArrayList<>(items);
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public SelectedPicViewHolder createSelectedPicViewHolder(ViewGroup parent) {
        SelectedPicViewHolder holder = new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindSelectedPicViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView picView;
        public ShadowRelativeLayout shadowLayout;
        /**
         * Position passed to the click listener; NO_POSITION marks the add tile so listeners can
         * tell it apart.
         */
        public int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.dy_rv_img);
            shadowLayout = itemView.findViewById(R.id.srl_img);
        }

        public void bind(int position) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowLayout.getLayoutParams();
            // Four square tiles per row after 47 dp is taken off the screen width. For example, if
            // 47 dp is 141 px on a 1080 px screen, each side is 234 px.
            params.width = params.height = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 47)) / 4;
            LogUtil.d("ImagePickerAdapter","height:" + params.height);
            LogUtil.d("ImagePickerAdapter","width:" + params.width);
            shadowLayout.setLayoutParams(params);

            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(this);
            ImageItem imageItem = items.get(position);
            // Only the last entry is the add tile, and only while hasAddButton is set; every other
            // entry loads its path with loadGif.
            if (hasAddButton && position == getItemCount() - 1) {
                picView.setImageResource(R.drawable.more_pic);
                this.position = RecyclerView.NO_POSITION;
            } else {
                ImageLoader.getInstance().loadGif(picView, imageItem.path);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
