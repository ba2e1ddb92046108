package com.velridex.client.ui.dialogue.dialoguelist;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.module.dialogue.DialogueListBean;

import java.util.ArrayList;

/**
 * A lesson section's dialogue: started with the section id in {@link Constants#SECTION_ID} and
 * the opening screen's name in {@link Constants#FROM_PAGE}; shows the section's title and its
 * lines (role, Japanese, romaji, Chinese).
 */
public class DialogueListActivity extends BaseActivity<DialogueListPresenter> {
    public TextView tvTitle;
    public RecyclerView rvDialogue;
    public BaseQuickAdapter<DialogueListBean.BoxBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialogue_list;
    }

    @Override
    public DialogueListPresenter createPresenter() {
        return new DialogueListPresenter(this);
    }

    @Override
    public void initData() {
        tvTitle = findViewById(R.id.tv_title);
        rvDialogue = findViewById(R.id.rv_dialogue);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<DialogueListBean.BoxBean, BaseViewHolder>(R.layout.item_dialogue_line, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DialogueListBean.BoxBean item) {
                helper.setText(R.id.tv_role, item.getRole())
                        .setText(R.id.tv_jp, item.getJp())
                        .setText(R.id.tv_rome, item.getRome())
                        .setText(R.id.tv_cn, item.getCn());
            }
        };
        rvDialogue.setLayoutManager(new LinearLayoutManager(this));
        rvDialogue.setAdapter(adapter);
        presenter.loadDialogue(getIntent().getIntExtra(Constants.SECTION_ID, 0));
    }

    public void showDialogue(DialogueListBean.DataBean data) {
        tvTitle.setText(data.getTitle() + " " + data.getName());
        adapter.setNewData(data.getBoxes());
    }
}
