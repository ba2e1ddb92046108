/*
 * Lists community topics page by page under pull-to-refresh, with more pages loaded as the list
 * scrolls through a LoadMoreHelp. Every request goes through requestTopics, which takes the page
 * index and size from the helper, and the presenter answers with showTopics or showLoadListError.
 * When started with the "isSelect" extra set to true, tapping a topic posts a SelectTopicEvent
 * instead of opening its detail screen, and SelectTopic finishes this screen when such an event
 * arrives; the search button passes the same mode on.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.event.SelectTopicEvent;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.ui.community.adapter.CommunityTopicAdapter;
import com.velridex.client.ui.community.contract.TopicListContract;
import com.velridex.client.ui.community.presenter.TopicListPresenter;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题广场
 */
public class TopicListActivity extends BaseActivity<TopicListPresenter>
        implements TopicListContract.View {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    public CommunityTopicAdapter adapter;

    public LoadMoreHelp loadMoreHelper;
    /**
     * False unless the starting intent carries "isSelect" as true; it decides what an item tap
     * does and is forwarded to the search screen.
     */
    public boolean isSelect;

    @Override
    public void showLoadListError(String msg) {
        showToast(msg);
        // The pull-to-refresh header is closed on any failure, and the empty view is shown only
        // when the failed request was for the first page, so a failed later page keeps the rows
        // already shown.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
        if (loadMoreHelper.getPageIndex() == 1) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra("isSelect")) {
            isSelect = getIntent().getBooleanExtra("isSelect", false);
        }
    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.community_topic_list_title));
        ivRight.setImageResource(R.drawable.icon_search26);
        ivRight.setVisibility(View.VISIBLE);

        loadMoreHelper = new LoadMoreHelp();
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CommunityTopicAdapter(new ArrayList<>(), R.layout.item_community_topic_2);
        rv.setAdapter(adapter);
        //加载更多帮助类
        loadMoreHelper.init(rv, adapter, () -> {
            requestTopics();
            return null;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityTopicBean topicBean = (CommunityTopicBean) adapter.getItem(position);
            // A position with no item is ignored.
            if (topicBean == null) {
                return;
            }
            if (isSelect) {
                EventBus.getDefault().post(new SelectTopicEvent(topicBean));
            } else {
                TopicDetailActivity.launch(activityInstance, topicBean.getId());
            }
        });
        initRefresh();
    }

    @Override
    public void initListeners() {
    }


    /**
     * 初始化刷新控件
     */
    protected void initRefresh() {
        //控件创建
        final MyCustomHeader header = new MyCustomHeader(getActivity());
        //设置刷新头部View
        mPtrClassicFrameLayout.setHeaderView(header);
        //添加下拉及释放过程中各种状态执行更新的逻辑
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //判断是否允许下拉刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The helper resets its paging before the load, so the request that follows asks
                // for the first page.
                loadMoreHelper.onRefresh(() -> {
                    loadTopics(TopicListActivity.this);
                    return null;
                });
            }
        });
        //延迟100ms执行
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                //自动刷新
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Only forwards to requestTopics on the given activity.
     */
    public static void loadTopics(TopicListActivity activity) {
        activity.requestTopics();
    }

    @Override
    public void showTopics(List<CommunityTopicBean> list) {
        // The refresh header is closed only for first-page results, since later pages come from
        // load-more and not from a pull.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The helper uses the returned row count to choose between the two actions: the first
        // replaces the adapter's data and the second appends to it.
        loadMoreHelper.onRequestComplete(list.size(), () -> {
            adapter.setNewData(list);
            return null;
        }, () -> {
            adapter.addData(list);
            return null;
        });
        // The empty view is decided from the adapter's data after the update, so an empty later
        // page does not hide rows already loaded.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectTopic(SelectTopicEvent event) {
        // Closing this screen once a topic is chosen sends the user back to the screen that asked
        // for a selection.
        finish();
    }

    public final void requestTopics() {
        if (presenter != null) {
            // The page index and size come from the helper, which tracks paging between refresh
            // and load-more; with no presenter nothing is requested.
            presenter.loadTopicList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    @Override
    public TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_list;
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                TopicSearchListActivity.startSelect(getActivity(), isSelect);
                break;
        }
    }

}
