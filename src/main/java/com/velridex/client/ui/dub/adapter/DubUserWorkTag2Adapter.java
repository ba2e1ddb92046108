/*
 * Renders a list of content types as name labels and marks the one whose id matches the stored
 * selection as selected. Callers set the selection through setSelectedType, which redraws every
 * row; convert then compares ids rather than object identity, so a copy with an equal id from
 * another response still highlights.
 */
package com.velridex.client.ui.dub.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubPlayTypesBean;

import java.util.List;

public class DubUserWorkTag2Adapter extends BaseQuickAdapter<DubPlayTypesBean.DataBean.VideoContentTypesBean, BaseViewHolder> {

    /**
     * Null means no row is highlighted.
     */
    public DubPlayTypesBean.DataBean.VideoContentTypesBean selectedType;

    public DubUserWorkTag2Adapter(List<DubPlayTypesBean.DataBean.VideoContentTypesBean> list) {
        super(R.layout.item_dub_user_work_tab_2, list);
    }

    public DubPlayTypesBean.DataBean.VideoContentTypesBean getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(DubPlayTypesBean.DataBean.VideoContentTypesBean selectedType) {
        this.selectedType = selectedType;
        // 数据刷新
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DubPlayTypesBean.DataBean.VideoContentTypesBean item) {
        TextView view = baseViewHolder.getView(R.id.tv_name);
        view.setText(item.getContentTypeName());

        // Both branches set the flag, so a recycled holder never keeps the selected state of the
        // item it showed before.
        if (selectedType != null && selectedType.getId() == item.getId()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }
}
