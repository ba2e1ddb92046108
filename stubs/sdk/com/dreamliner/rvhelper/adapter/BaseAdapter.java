// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseDataAdapter whose subclasses only create their holders ({@link #createCustomViewHolder})
 * and bind items to them ({@link #bindView}). Footer views added with {@link #addFooterView}
 * follow the last item as rows of their own.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseDataAdapter<T, VH> {

    private static final int FOOTER_TYPE = 0x7f000000;

    private final List<View> mFooterViews = new ArrayList<>();

    public BaseAdapter() {
    }

    public BaseAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindView(VH holder, int position);

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int footer = position - getDataList().size();
        return footer >= 0 ? FOOTER_TYPE + footer : super.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooterViews.size()) {
            View footer = mFooterViews.get(viewType - FOOTER_TYPE);
            ViewParent oldParent = footer.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(footer);
            }
            return (VH) new BaseViewHolder(footer);
        }
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position < getDataList().size()) {
            bindView(holder, position);
        }
    }
}
