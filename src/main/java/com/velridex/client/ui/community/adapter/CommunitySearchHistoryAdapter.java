/*
 * Shows saved community search records, one text row per record. A null or empty content is shown
 * as blank text so a recycled row clears.
 */
package com.velridex.client.ui.community.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.velridex.client.R;

import java.util.List;

public class CommunitySearchHistoryAdapter extends BaseQuickAdapter<CommunitySearchRecord, BaseViewHolder> {

    public CommunitySearchHistoryAdapter(List<CommunitySearchRecord> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunitySearchRecord item) {
        TextView tvName = holder.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(item.content)) {
            tvName.setText(item.content);
        } else {
            tvName.setText("");
        }
        // The delete button is routed to the base adapter's child-click callback, so removing the
        // record is left to whoever handles that callback.
        holder.addOnClickListener(new int[]{R.id.bt_delete});
    }

}
