/*
 * Topic search screen: text typed in the edit box drives a paged search through the presenter, and
 * rv_recommend shows the list that showSearchResults delivers. Each edit toggles the search and
 * clear buttons and reruns onViewReady, which picks between the results list and the empty image;
 * the presenter callbacks fill the two adapters and end pull-to-refresh. LoadMoreHelp holds the
 * page index and size that pull-to-refresh, scroll-to-end and requestSearch share. A tapped topic
 * is either posted as a SelectTopicEvent before the screen closes, when started for selection, or
 * opened in its detail screen.
 */
package com.velridex.client.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.event.SelectTopicEvent;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.ui.community.adapter.CommunitySearchTopicAdapter;
import com.velridex.client.ui.community.contract.TopicSearchListContract;
import com.velridex.client.ui.community.presenter.TopicSearchListPresenter;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description：话题搜索
 */
public class TopicSearchListActivity extends BaseActivity<TopicSearchListPresenter> implements TopicSearchListContract.View, TextWatcher {
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView rv;

    public RecyclerView rv_recommend;


    public EditText et;

    /**
     * Read from the isSelect extra; it decides what a tap on either list does.
     */
    public boolean isSelect;
    /**
     * Holds the paged search results; recommendAdapter fills rv_recommend, which nothing here
     * hides.
     */
    public CommunitySearchTopicAdapter searchAdapter;

    /**
     * Created in initData, so requestSearch and showTopics only work after initData has run.
     */
    public LoadMoreHelp loadMoreHelp;

    public TextView bt_search;

    public ImageView iv_clear;
    public ImageView iv_empty;
    public CommunitySearchTopicAdapter recommendAdapter;


    /**
     * Static wrapper that the refresh handler's lambda calls.
     */
    public static void search(TopicSearchListActivity activity) {
        activity.requestSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_topic_list;
    }

    /**
     * initData reads the key extra, puts it in the box and searches at once.
     */
    public static void startWithKey(Activity activity, String key) {
        Intent intent = new Intent(activity, TopicSearchListActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    /**
     * With isSelect true, a tapped topic is handed back through SelectTopicEvent instead of
     * opening its detail screen.
     */
    public static void startSelect(Activity activity, boolean isSelect) {
        Intent intent = new Intent(activity, TopicSearchListActivity.class);
        intent.putExtra("isSelect", isSelect);
        activity.startActivity(intent);
    }

    @Override
    public void showSearchError(String msg) {
        showToast(msg);
    }

    @Override
    public TopicSearchListPresenter createPresenter() {
        return new TopicSearchListPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the edit box's watchers; the null check skips it when et was
        // never bound or is already cleared.
        if (et != null) {
            et.removeTextChangedListener(this);
        }
    }

    @Override
    public void initViews() {
        // isSelect keeps its default false unless the extra is present.
        if (getIntent().hasExtra("isSelect")) {
            isSelect = getIntent().getBooleanExtra("isSelect", false);
        }
    }

    @Override
    public void onViewReady() {
        // Empty query: results are hidden, and the empty image shows only when
        // recommendAdapter.getItemCount() is not above 0. Non-empty query: either the results or the empty
        // image shows, decided by searchAdapter.getItemCount().
        if (TextUtils.isEmpty(et.getText().toString())) {
            mPtrClassicFrameLayout.setVisibility(View.GONE);
            if (recommendAdapter.getData().size() > 0) {
                iv_empty.setVisibility(View.GONE);
            } else {
                iv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchAdapter.getData().size() > 0) {
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                iv_empty.setVisibility(View.GONE);
            } else {
                mPtrClassicFrameLayout.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void initListeners() {
        if (presenter != null) {
            // Asks the presenter for the recommended topics when the listeners are set up.
            presenter.loadRecommendedTopics();
        }
    }

    @Override
    public void initData() {
        // Created first because the load-more setup, the refresh handler and requestSearch all
        // read its page index and size.
        loadMoreHelp = new LoadMoreHelp();
        // From here each edit runs afterTextChanged, so the buttons and onViewReady follow the
        // box.
        et.addTextChangedListener(this);

        // 1 is LinearLayoutManager's vertical orientation; false means not reversed.
        rv_recommend.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recommendAdapter = new CommunitySearchTopicAdapter(new ArrayList());
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTopicBean bean = (CommunityTopicBean) adapter.getItem(position);
                // Taps whose position yields no item are ignored.
                if (bean == null) return;
                if (isSelect) {
                    // The chosen topic goes to whoever subscribes to SelectTopicEvent, then the
                    // screen closes.
                    EventBus.getDefault().post(new SelectTopicEvent(bean));
                    finish();
                } else {
                    TopicDetailActivity.launch(activityInstance, bean.getId());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        searchAdapter = new CommunitySearchTopicAdapter(new ArrayList());
        rv.setAdapter(searchAdapter);
        // Reaching the end of rv calls requestSearch with whatever page index LoadMoreHelp holds
        // then.
        loadMoreHelp.init(rv, searchAdapter, () -> {
            requestSearch();
            return null;
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTopicBean bean = (CommunityTopicBean) adapter.getItem(position);
                if (bean == null) return;
                if (isSelect) {
                    EventBus.getDefault().post(new SelectTopicEvent(bean));
                    finish();
                } else {
                    TopicDetailActivity.launch(activityInstance, bean.getId());
                }
            }
        });

        MyCustomHeader ptrHeader = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(ptrHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(ptrHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when rv is scrolled to its top; rv is checked rather
                // than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // LoadMoreHelp runs the search as a callback, so the request uses the page state
                // it holds at that moment.
                loadMoreHelp.onRefresh(() -> {
                    search(TopicSearchListActivity.this);
                    return null;
                });
            }
        });
        // A preset key is placed in the box with the cursor at its end, then searched; setText has
        // already run afterTextChanged, so the buttons and visibility update first.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            et.setText(key);
            et.setSelection(key.length());
            requestSearch();
        }
    }

    @Override
    public void showSearchResults(List<CommunityTopicBean> list) {
        // A null or empty list leaves the previous recommendations in place.
        if (list != null && list.size() > 0) {
            recommendAdapter.setNewData(list);
        }
        onViewReady();
    }

    @Override
    public void showEmptyMessage(String msg) {
        showToast(msg);
        // Ends the refresh spinner and lets LoadMoreHelp record the failed request before
        // visibility is worked out again.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelp.onRequestFaild();
        onViewReady();
    }

    @Override
    public void showTopics(List<CommunityTopicBean> list) {
        // The refresh spinner is closed only when the page index is 1.
        if (loadMoreHelp.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // Given the list size, LoadMoreHelp runs one of the two callbacks: the first replaces the
        // results with setNewData, the second appends a page with addData.
        loadMoreHelp.onRequestComplete(list.size(), () -> {
            searchAdapter.setNewData(list);
            return null;
        }, () -> {
            searchAdapter.addData(list);
            return null;
        });
        onViewReady();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty box hides both the search and clear buttons; any text shows them.
        if (TextUtils.isEmpty(editable.toString())) {
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
        onViewReady();
    }

    public final void requestSearch() {
        if (presenter != null) {
            // A blank query sends no request.
            if (TextUtils.isEmpty(et.getText().toString())) {
                return;
            }
            // Sends the query with LoadMoreHelp's current page index and size; the answer comes
            // back through this class's View callbacks.
            presenter.searchTopics(et.getText().toString(), loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Search starts by triggering the refresh, whose handler calls search; the null
                // check covers the field being cleared during the 100 ms delay.
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
            case R.id.iv_clear:
                // Emptying the text runs afterTextChanged, which hides the buttons and, through
                // onViewReady, the results list.
                et.setText("");
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_go_contribute:
                // Opens the topic contribution screen.
                navigateTo(CommunityTopicCommitActivity.class);
                break;
            default:
        }
    }
}
