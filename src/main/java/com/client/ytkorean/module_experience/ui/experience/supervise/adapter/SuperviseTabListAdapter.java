package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.module_experience.R;

import java.util.List;

/**
 * The lines of one study step, shown when the step is expanded.
 */
public class SuperviseTabListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SuperviseTabListAdapter(List<String> contentList) {
        super(R.layout.item_supervise_tab_list, contentList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_supervise_content, item);
    }
}
