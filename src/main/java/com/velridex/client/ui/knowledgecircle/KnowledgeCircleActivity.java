package com.velridex.client.ui.knowledgecircle;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.velridex.client.R;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;
import com.velridex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;

import java.util.ArrayList;

/**
 * The knowledge circle: what it offers, how many use it, and its items; an item opens its detail
 * page with the circle's mini-program path and WeChat id.
 */
public class KnowledgeCircleActivity extends BaseActivity<KnowledgeCirclePresenter> implements KnowledgeCircleConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public TextView tvDescribe;
    public RecyclerView rvKnowledge;
    public KnowledgeCircleData.DataBean circle;
    public BaseQuickAdapter<KnowledgeCircleData.DataBean.DataGroupsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_circle;
    }

    @Override
    public KnowledgeCirclePresenter createPresenter() {
        return new KnowledgeCirclePresenter(this);
    }

    @Override
    public void initData() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvDescribe = findViewById(R.id.tv_describe);
        rvKnowledge = findViewById(R.id.rv_knowledge);
        tvTitle.setText(R.string.mine_know_circle);
        ivLeft.setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<KnowledgeCircleData.DataBean.DataGroupsBean, BaseViewHolder>(R.layout.item_knowledge_circle, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, KnowledgeCircleData.DataBean.DataGroupsBean item) {
                helper.setText(R.id.tv_know_title, item.getTitle());
                helper.setText(R.id.tv_know_subhead, item.getSubhead());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openItem(adapter.getItem(position)));
        rvKnowledge.setLayoutManager(new LinearLayoutManager(this));
        rvKnowledge.setAdapter(adapter);
        presenter.getKnowledgeCircle();
    }

    /** Opens one item's detail page. */
    public void openItem(KnowledgeCircleData.DataBean.DataGroupsBean item) {
        if (item == null || circle == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        bundle.putString("miniprogramPath", circle.getMiniprogramPath());
        bundle.putString("weChatId", circle.getWx());
        navigateWithBundle(KnowledgeDetailActivity.class, bundle);
    }

    @Override
    public void showKnowledgeCircle(KnowledgeCircleData.DataBean data) {
        circle = data;
        tvDescribe.setText(getString(R.string.a5_know_circle_users, data.getDescribe(), data.getUseCount()));
        adapter.setNewData(data.getDataGroups());
    }
}
