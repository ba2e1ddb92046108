/*
 * Fills each row of the tool list from a FiftyToolBean, setting its title, description and image,
 * and makes the row's whole area report taps through the adapter's child-click listener.
 */
package com.velridex.client1.ui.fiftytones;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.module.fifty.FiftyToolBean;
import com.velridex.client1.R;

import java.util.List;

public class FiftyHomeToolAdapter extends BaseQuickAdapter<FiftyToolBean, BaseViewHolder> {
    public FiftyHomeToolAdapter( List<FiftyToolBean> data) {
        super(R.layout.item_fifty_top_tool,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FiftyToolBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc,item.getDesc());
        holder.setImageResource(R.id.iv_image,item.getRes());

        // Without this registration, taps on the item_all view would never reach the adapter's
        // child-click callback.
        holder.addOnClickListener(new int[]{R.id.item_all});
    }
}
