/*
 * Binds top-level tag entries to a row of labels, showing the selected tag in bold 18sp text and
 * every other tag in normal 14sp text. setSelectedTag stores the choice and rebinds all rows, and
 * convert matches tags by id.
 */
package com.velridex.client.ui.dub.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubPlayTypesBean;

import java.util.List;

public class DubUserWorkTagAdapter extends BaseQuickAdapter<DubPlayTypesBean.DataBean, BaseViewHolder> {

    /**
     * Null leaves every label in the unselected style.
     */
    public DubPlayTypesBean.DataBean selectedTag;

    public DubUserWorkTagAdapter(List<DubPlayTypesBean.DataBean> list) {
        super(R.layout.item_dub_user_work_tab_1, list);
    }

    public void setSelectedTag(DubPlayTypesBean.DataBean selectedTag) {
        this.selectedTag = selectedTag;
        // 数据刷新
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DubPlayTypesBean.DataBean item) {
        TextView view = baseViewHolder.getView(R.id.tv_name);
        view.setText(item.getText());

        // Each branch sets selection, typeface and size together, so a recycled view never keeps
        // the bold, larger style of an earlier tag.
        if (selectedTag != null && selectedTag.getId() == item.getId()) {
            view.setSelected(true);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            view.setSelected(false);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
}
