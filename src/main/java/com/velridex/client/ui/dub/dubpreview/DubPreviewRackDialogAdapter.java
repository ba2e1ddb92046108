/*
 * Binds each video role to an item_dub_role row, showing its name colored by the role's sex value
 * and registering a child click on the row's item_rack_name view.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubPreviewRackDialogAdapter
        extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles, BaseViewHolder> {
    public DubPreviewRackDialogAdapter(@Nullable List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> data) {
        super(R.layout.item_dub_role, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles item) {
        TextView textView = helper.getView(R.id.tv_dub_role_select);
        textView.setText(item.getRoleName());
        int sex = item.getSex();
        // Sex 1 colors the name blue and sex 0 pink; any other value leaves the TextView's current
        // color unchanged.
        if (1 == sex) {
            textView.setTextColor(Color.parseColor("#5c92ff"));
        }
        if (0 == sex) {
            textView.setTextColor(Color.parseColor("#ff5991"));
        }
        // Lets the adapter's item-child click listener fire when the item_rack_name view is
        // tapped.
        helper.addOnClickListener(R.id.item_rack_name);
    }
}
