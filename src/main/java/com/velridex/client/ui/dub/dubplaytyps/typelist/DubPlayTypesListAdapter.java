/*
 * Binds each dub material entry to an item_dub_failarmys row, loading its cover with rounded
 * corners and showing its title. It also registers the content area as a clickable child, so the
 * hosting screen's child-click listener can react to taps.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmysBean;

import java.util.List;

public class DubPlayTypesListAdapter extends BaseQuickAdapter<DubFailarmysBean.DataBean, BaseViewHolder> {

    public DubPlayTypesListAdapter(List<DubFailarmysBean.DataBean> data) {
        super(R.layout.item_dub_failarmys, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubFailarmysBean.DataBean item) {
        Context context = helper.itemView.getContext();
        // The corner radius is 5dp, converted to pixels for this device; the two trailing zeros
        // are passed through unchanged.
        ImageLoader.getInstance().loadRoundedImageWithPlaceholder(
                (ImageView) helper.getView(R.id.iv_cover),
                item.getCoverImg(),
                DensityUtil.dip2px(context, 5),
                0, 0
        );
        helper.setText(R.id.tv_title, item.getTitle());
        helper.addOnClickListener(R.id.ll_content);
    }
}
