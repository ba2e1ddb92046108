package com.velridex.client.ui.dialogue.dialoguelist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dialogue.KnowledgeListBean;

import java.util.List;

/**
 * The words a lesson section taught: word, kana reading and meaning, with a play button whose
 * click reaches the adapter's child-click listener.
 */
public class KnowledgeListAdapter extends BaseQuickAdapter<KnowledgeListBean.Word, BaseViewHolder> {

    public KnowledgeListAdapter(List<KnowledgeListBean.Word> data) {
        super(R.layout.item_knowledge_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, KnowledgeListBean.Word item) {
        holder.setText(R.id.tv_word, item.getWord())
                .setText(R.id.tv_kana, item.getKana())
                .setText(R.id.tv_meaning, item.getMeaning())
                .addOnClickListener(R.id.iv_play);
    }
}
