/*
 * Drives a community search screen: the keyword in the edit field is searched across two post-list
 * fragments in a pager, a short topic preview and a short user preview. While the field is empty,
 * the screen shows local search history and hot search terms instead. A search starts from the
 * search button, a history or hot-term tap, or pull-to-refresh. Each of these asks the current
 * fragment's load-more helper to refresh, passing a callback that runs performload, which sends
 * the keyword to that fragment and the presenter and saves it to history. Presenter answers come
 * back through the show/error callbacks, which mostly end in onViewReady to recompute section
 * visibility. The two fragments are added in initData, and many methods check for at least two
 * before indexing them by the pager's current item.
 */
package com.velridex.client.ui.community.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.rxjava.rxlife.RxLife;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.CommunitySearchRecordUtils;
import com.velridex.client.module.community.CommunityHotBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.adapter.CommunitySearchHistoryAdapter;
import com.velridex.client.ui.community.adapter.CommunitySearchHotAdapter;
import com.velridex.client.ui.community.adapter.CommunitySearchTopicAdapter;
import com.velridex.client.ui.community.adapter.CommunityUserAdapter;
import com.velridex.client.ui.community.contract.DynamicSearchListContract;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.community.presenter.DynamicSearchListPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the contract's view for the presenter and as a TextWatcher on its own keyword field. The
 * watcher is attached in initData and detached in onDestroy.
 */
public class DynamicSearchListActivity extends BaseActivity<DynamicSearchListPresenter> implements DynamicSearchListContract.View, TextWatcher {

    @BindView(R.id.bt_search)
    public TextView bt_search;
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.ptr_frame)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.stickyLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.navView)
    public RelativeLayout mNavView;
    @BindView(R.id.topView)
    public RelativeLayout mTopView;
    @BindView(R.id.bt_new)
    public TextView btNew;
    @BindView(R.id.bt_hot)
    public TextView btHot;
    @BindView(R.id.vp_bottom)
    public CustomViewPager vp_bottom;
    @BindView(R.id.rl_history)
    public LinearLayout rl_history;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    @BindView(R.id.bt_history_all)
    public TextView bt_history_all;

    @BindView(R.id.rl_topic)
    public RelativeLayout rl_topic;
    @BindView(R.id.rv_topic)
    public RecyclerView rv_topic;
    /**
     * Holds at most two topics, because showTopics trims longer results with subList(0, 2).
     */
    public CommunitySearchTopicAdapter topicAdapter;
    @BindView(R.id.bt_more_topic)
    public TextView bt_more_topic;

    @BindView(R.id.rl_user)
    public RelativeLayout rl_user;
    @BindView(R.id.rv_user)
    public RecyclerView rv_user;
    /**
     * Holds at most two users, trimmed in showUsers the same way as topics.
     */
    public CommunityUserAdapter userAdapter;
    @BindView(R.id.bt_more_user)
    public TextView bt_more_user;

    @BindView(R.id.rl_hot)
    public RelativeLayout rl_hot;
    @BindView(R.id.rv_hot)
    public RecyclerView rv_hot;
    /**
     * Receives the whole hot-term list from showHotTopics, with no trimming.
     */
    public CommunitySearchHotAdapter hotAdapter;

    public CommunitySearchHistoryAdapter historyAdapter;
    /**
     * Full history from the last loadHistory call, while historyAdapter may show only the first
     * two entries. The bt_history_all handler swaps this full list into the adapter.
     */
    public List<CommunitySearchRecord> historyRecords = new ArrayList<>();

    /**
     * Index 0 is the fragment paired with bt_new and index 1 with bt_hot. The order must match the
     * pager positions used in onPageSelected and the tab click handlers.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();

    /**
     * Exposes the bound pull-to-refresh container.
     */
    public PtrClassicFrameLayout getPtrFrameLayout() {
        return mPtrClassicFrameLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_dynamic_list;
    }

    /**
     * Builds the pager, the four preview lists and the pull-to-refresh handler. The text watcher
     * is attached first, so later setText calls from taps update the search and clear buttons.
     */
    @Override
    public void initData() {
        et.addTextChangedListener(this);
        // Fragments are created with arguments 0 and 1, and the pager shows them in that order.
        CommunityListFragment communityListFragmentNew = CommunityListFragment.newInstance(0);
        CommunityListFragment communityListFragmentHot = CommunityListFragment.newInstance(1);
        fragments.add(communityListFragmentNew);
        fragments.add(communityListFragmentHot);

        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // pages.
        vp_bottom.setOffscreenPageLimit(2);
        vp_bottom.setPagingEnabled(true);
        vp_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab turns black and the other turns gray, for example position 1
                // colors btHot black and btNew gray. Swiping does not push the keyword into the
                // new page; only the bt_new and bt_hot clicks do that.
                switch (position) {
                    case 0:
                        btHot.setTextColor(Color.parseColor("#afafaf"));
                        btNew.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 1:
                        btNew.setTextColor(Color.parseColor("#afafaf"));
                        btHot.setTextColor(Color.parseColor("#000000"));
                        break;
                }
            }
        });

        topicAdapter = new CommunitySearchTopicAdapter(new ArrayList<>());
        // LinearLayoutManager orientation 1 is vertical, and the false argument keeps the order
        // unreversed; the history and user lists use the same setup.
        rv_topic.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        rv_topic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityTopicBean communityTopicBean = (CommunityTopicBean) adapter.getItem(position);
                // A position without an item yields no bean, so the tap is ignored.
                if (communityTopicBean == null) {
                    return;
                }
                TopicDetailActivity.launch(activityInstance, communityTopicBean.getId());
            }
        });

        historyAdapter = new CommunitySearchHistoryAdapter(new ArrayList<>());
        rv_history.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //历史搜索
                CommunitySearchRecord communitySearchRecord = (CommunitySearchRecord) adapter.getItem(position);
                // Records with no content are skipped, because searching an empty keyword would be
                // rejected in performload anyway.
                if (communitySearchRecord == null || TextUtils.isEmpty(communitySearchRecord.content)) {
                    return;
                }
                // setText fires afterTextChanged, which shows the search and clear buttons. The
                // cursor is then moved to the end of the inserted text.
                et.setText(communitySearchRecord.content);
                et.setSelection(communitySearchRecord.content.length());
                // Uses the same pattern as the search button: performload runs only if the current
                // fragment's load-more helper invokes the passed callback.
                if (fragments.size() >= 2 && vp_bottom != null) {
                    if (fragments.get(vp_bottom.getCurrentItem()) != null && ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                performload();
                                return null;
                            }
                        });
                    }
                }
            }
        });
        // Child clicks come from row sub-views, and only the delete button is handled.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunitySearchRecord communitySearchRecord = (CommunitySearchRecord) adapter.getItem(position);
                if (communitySearchRecord == null || TextUtils.isEmpty(communitySearchRecord.content)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.bt_delete:
                        // The record is deleted by its content string, then loadHistory re-queries
                        // the database to rebuild the list and the label of bt_history_all.
                        CommunitySearchRecordUtils.delete(getActivity(), communitySearchRecord.content);
                        loadHistory();
                        break;
                }
            }
        });

        //热点搜索
        hotAdapter = new CommunitySearchHotAdapter(new ArrayList<>());
        // Lays out the hot terms as a two-column grid.
        rv_hot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityHotBean.DataBean dataBean = (CommunityHotBean.DataBean) adapter.getItem(position);
                if (dataBean == null || TextUtils.isEmpty(dataBean.getTitle())) {
                    return;
                }
                // Works like a history tap, but the cursor position is read back from the field
                // after setting the title.
                et.setText(dataBean.getTitle());
                et.setSelection(et.getText().length());
                if (fragments.size() >= 2 && vp_bottom != null) {
                    if (fragments.get(vp_bottom.getCurrentItem()) != null && ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                performload();
                                return null;
                            }
                        });
                    }
                }
            }
        });

        userAdapter = new CommunityUserAdapter(new ArrayList<>());
        userAdapter.setShowPersonWords(false);
        rv_user.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        rv_user.setAdapter(userAdapter);
        // Handles the follow button on a user row.
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalHomePageBean personalHomePageBean = (PersonalHomePageBean) adapter.getItem(position);
                if (personalHomePageBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.bt_follow:
                        if (presenter == null) {
                            return;
                        }
                        // An already-followed user gets a confirmation popup anchored to ll_empty.
                        // The follow request is sent only from the cancel-button callback, and the
                        // commit callback does nothing.
                        if (personalHomePageBean.isFollow()) {
                            ShowPopWinowUtil.showAlrtPopup(getActivity(), ll_empty, getString(R.string.follow_dialog_title), getString(R.string.follow_dialog_tip),
                                    getString(R.string.follow_dialog_bt_1), getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {

                                        @Override
                                        public void onCommitButtonClick() {

                                        }

                                        @Override
                                        public void onCancelButtonClick() {
                                            // The row position travels with the request and comes
                                            // back through updateFollowCount to refresh that row.
                                            presenter.follow(personalHomePageBean.getUid(), position);
                                        }
                                    });
                        } else {
                            // A user who is not followed is sent the follow request at once, with
                            // no popup.
                            presenter.follow(personalHomePageBean.getUid(), position);
                        }

                        break;
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalHomePageBean personalHomePageBean = (PersonalHomePageBean) adapter.getItem(position);
                if (personalHomePageBean == null) {
                    return;
                }
                //个人主页
                PersonalHomepageActivity.start(getActivity(), personalHomePageBean.getUid());
            }
        });

        // The header is both the header view and a UI handler, so it receives pull and refresh
        // state changes from the frame.
        MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check is run against the sticky scroll layout rather than the content
                // argument. When that layout exists, refresh also requires it to be scrolled to
                // its top.
                boolean h = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                if (mStickyNestedScrollLayout != null) {
                    return mStickyNestedScrollLayout.isAtTop() && h;
                }
                return h;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh goes through the current fragment's load-more helper, which then calls
                // performload.
                if (fragments.size() >= 2 && vp_bottom != null && fragments.get(vp_bottom.getCurrentItem()) != null) {
                    if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                performload();
                                return null;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns early when the activity is gone or finishing, the presenter is missing, or the
     * keyword is empty. Otherwise it refreshes the current fragment, starts the topic and user
     * searches, and then stores the keyword in history.
     */
    public final void performload() {
        if (getActivity() == null || getActivity().isFinishing() || presenter == null) {
            return;
        }
        if (et == null || TextUtils.isEmpty(et.getText().toString())) {
            return;
        }
        LogUtil.d(className, "getDataList");

        // The fragment is loaded before the presenter searches, so its item count is available to
        // onViewReady when the topic and user results arrive.
        refreshCurrentFragment();
        presenter.searchTopics(et.getText().toString());
        presenter.searchUsers(et.getText().toString());

        //保存历史搜索结果
        AppDatabase.getInstance(getActivity())
                .getCommunitySearchRecordDao()
                .findByContent(et.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new Consumer<CommunitySearchRecord>() {
                    @Override
                    public void accept(CommunitySearchRecord communitySearchRecord) throws Exception {
                        // An earlier record with the same content is deleted before the new
                        // insert, so the keyword is stored as one fresh record instead of a
                        // duplicate.
                        if (communitySearchRecord != null) {//如果之前搜索过,删除之前
                            CommunitySearchRecordUtils.delete(getActivity(), communitySearchRecord.content);
                        }
                        //把数据插入数据库
                        CommunitySearchRecordUtils.insert(DynamicSearchListActivity.this, new CommunitySearchRecord(et.getText().toString().toString()))
                                .as(RxLife.as(DynamicSearchListActivity.this))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long rowId) throws Exception {
                                        LogUtil.d(className, "成功");
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //把数据插入数据库
                        CommunitySearchRecordUtils.insert(DynamicSearchListActivity.this, new CommunitySearchRecord(et.getText().toString().toString()))
                                .as(RxLife.as(DynamicSearchListActivity.this))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long rowId) throws Exception {
                                        LogUtil.d(className, "成功");
                                    }
                                });
                    }
                });
    }

    /**
     * Pushes the keyword into the fragment on the current page only and asks it to load. The other
     * page keeps whatever keyword it last received.
     */
    public final void refreshCurrentFragment() {
        if (presenter == null) {
            return;
        }
        //首先刷新当前动态
        if (fragments.size() >= 2 && vp_bottom != null) {
            // With an empty keyword the fragment is left untouched, so it keeps its previous
            // keyword and items.
            if (TextUtils.isEmpty(et.getText().toString())) {
                return;
            }
            LogUtil.d(className, "getDynamics");
            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).setKeyword(et.getText().toString());
            ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).loadData();
        }
    }

    /**
     * Reloads history and hot terms, passing -1 to loadHotTopics. onViewReady also calls this
     * whenever the keyword is empty, so clearing the field refetches both.
     */
    @Override
    public void initListeners() {
        loadHistory();
        if (presenter != null) {
            presenter.loadHotTopics(-1);
        }
    }

    @Override
    public DynamicSearchListPresenter createPresenter() {
        return new DynamicSearchListPresenter(this);
    }

    @Override
    public void showHotTopics(List<CommunityHotBean.DataBean> data) {
        // A null or empty list hides the hot section. showHotTopics does not call onViewReady, so
        // the empty-keyword path cannot loop.
        if (data != null && data.size() > 0) {
            rl_hot.setVisibility(View.VISIBLE);
            hotAdapter.setNewData(data);
        } else {
            rl_hot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopics(List<CommunityTopicBean> data) {
        if (data != null && data.size() > 0) {
            if (data.size() > 2) {
                bt_more_topic.setText(R.string.dynamic_search_topic_tip_2);
                topicAdapter.setNewData(data.subList(0, 2));
            } else {
                bt_more_topic.setText(R.string.dynamic_search_topic_tip_1);
                topicAdapter.setNewData(data);
            }
        } else {
            // The backing list is emptied so that onViewReady sees size 0 and hides rl_topic.
            topicAdapter.getData().clear();
        }
        topicAdapter.setKeyword(et.getText().toString());
        onViewReady();
    }

    @Override
    public void showLoadError(String error) {
        // onViewReady would hide rl_topic anyway once the data is cleared, but the section is
        // hidden here first.
        rl_topic.setVisibility(View.GONE);
        topicAdapter.getData().clear();
        onViewReady();
    }

    @Override
    public void showUsers(List<PersonalHomePageBean> data) {
        if (data != null && data.size() > 0) {
            if (data.size() > 2) {
                bt_more_user.setText(R.string.dynamic_search_topic_tip_3);
                userAdapter.setNewData(data.subList(0, 2));
            } else {
                bt_more_user.setText(R.string.dynamic_search_topic_tip_1);
                userAdapter.setNewData(data);
            }
        } else {
            userAdapter.getData().clear();
        }
        userAdapter.setKeyword(et.getText().toString());
        onViewReady();
    }

    @Override
    public void showUserSearchError(String error) {
        // Clears the user preview so onViewReady computes the user section as empty.
        rl_user.setVisibility(View.GONE);
        userAdapter.getData().clear();
        onViewReady();
    }

    @Override
    public void updateFollowCount(int position) {
        PersonalHomePageBean personalHomePageBean = userAdapter.getItem(position);
        if (personalHomePageBean == null) {
            return;
        }
        if (personalHomePageBean.isFollow()) {
            personalHomePageBean.setIsMutualFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            personalHomePageBean.setIsMutualFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        userAdapter.notifyItemChanged(position);
    }

    @Override
    public void showSearchError(String error) {
        showToast(error);
        rl_hot.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(String toastMessage) {
        showToast(toastMessage);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            onViewReady();
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewReady() {
        if (TextUtils.isEmpty(et.getText().toString())) {
            ll_empty.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the results area's layout space while it is hidden.
            mPtrClassicFrameLayout.setVisibility(View.INVISIBLE);
            initListeners();
        } else {
            // Only the fragment on the current page is counted, so items on the other page do not
            // affect the visibility of the results area or the nav bar.
            int size = 0;
            if (fragments.size() >= 2 && vp_bottom != null) {
                size = ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getItemCount();
            }
            // The results area shows if any one of the post list, topics or users has items. It is
            // hidden only when all three are empty.
            if (size > 0 || topicAdapter.getData().size() > 0 || userAdapter.getData().size() > 0) {
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
            } else {
                mPtrClassicFrameLayout.setVisibility(View.INVISIBLE);
            }

            if (topicAdapter.getData().size() > 0) {
                rl_topic.setVisibility(View.VISIBLE);
            } else {
                rl_topic.setVisibility(View.GONE);
            }

            if (userAdapter.getData().size() > 0) {
                rl_user.setVisibility(View.VISIBLE);
            } else {
                rl_user.setVisibility(View.GONE);
            }

            // The top view is hidden only when both the user section and the topic section are
            // gone.
            if (rl_user.getVisibility() == View.GONE && rl_topic.getVisibility() == View.GONE) {
                mTopView.setVisibility(View.GONE);
            } else {
                mTopView.setVisibility(View.VISIBLE);
            }
            if (size > 0) {
                mNavView.setVisibility(View.VISIBLE);
            } else {
                mNavView.setVisibility(View.GONE);
            }

            // In this branch the empty view and tip are always shown. The tip text formats the
            // current keyword into the dynamic_search_empty resource string.
            ll_empty.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(getString(R.string.dynamic_search_empty, et.getText().toString()));
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_search, R.id.iv_clear, R.id.bt_hot, R.id.bt_new, R.id.bt_history_all, R.id.bt_more_topic, R.id.bt_more_user, R.id.bt_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                if (fragments.size() >= 2 && vp_bottom != null) {
                    if (fragments.get(vp_bottom.getCurrentItem()) != null && ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                        ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                performload();
                                return null;
                            }
                        });
                    }
                }
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the field fires afterTextChanged with empty text, which restores the
                // history and hot-term view.
                et.setText("");
                break;
            case R.id.bt_history_all:
                // The button's label decides the action. It reads dynamic_search_bt only when
                // loadHistory found more than two records, and then a tap shows the full list and
                // switches to the other label. With the other label, a tap clears all history. For
                // example, with five records the first tap shows all five and the second tap
                // clears them.
                if (getString(R.string.dynamic_search_bt).equals(bt_history_all.getText().toString())) {
                    historyAdapter.setNewData(historyRecords);
                    bt_history_all.setText(getString(R.string.dynamic_search_bt_2));
                } else {
                    // Clearing runs on the io thread. doFinally reloads history after both success
                    // and error, and the error consumer keeps a failure from crashing.
                    Observable.create(new ObservableOnSubscribe<Void>() {
                        @Override
                        public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                            CommunitySearchRecordUtils.clearAll(getActivity(), emitter);
                            emitter.onComplete();
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() throws Exception {
                                    loadHistory();
                                }
                            })
                            .subscribe(new Consumer<Void>() {
                                @Override
                                public void accept(Void v) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }
                break;
            case R.id.bt_more_topic:
                trackEvent("Topic_search");
                // The event is tracked on every tap, but navigation only happens when the label is
                // tip_2 and the keyword is not empty.
                if (getString(R.string.dynamic_search_topic_tip_2).equals(bt_more_topic.getText().toString())) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        TopicSearchListActivity.startWithKey(getActivity(), et.getText().toString());
                    }
                }
                break;
            case R.id.bt_more_user:
                trackEvent("User_search");
                // Opens the full user search only under the tip_3 label, which showUsers sets only
                // when there are more than two users.
                if (getString(R.string.dynamic_search_topic_tip_3).equals(bt_more_user.getText().toString())) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        UserSearchListActivity.start(getActivity(), et.getText().toString());
                    }
                }
                break;
            case R.id.bt_new:
                // Switches the page first, so refreshCurrentFragment sends the keyword to the
                // fragment that is now shown.
                if (vp_bottom != null) {
                    vp_bottom.setCurrentItem(0);
                }
                refreshCurrentFragment();
                break;
            case R.id.bt_hot:
                if (vp_bottom != null) {
                    vp_bottom.setCurrentItem(1);
                }
                refreshCurrentFragment();
                break;
            case R.id.bt_refresh:
                // Refetches only the hot terms, with the same -1 argument as initListeners.
                if (presenter != null) {
                    presenter.loadHotTopics(-1);
                }
                break;
        }
    }

    /**
     * Loads all history records on the io thread and applies them on the main thread. A load error
     * is ignored and leaves the current history view unchanged.
     */
    public final void loadHistory() {
        AppDatabase.getInstance(getActivity())
                .getCommunitySearchRecordDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new Consumer<List<CommunitySearchRecord>>() {
                    @Override
                    public void accept(List<CommunitySearchRecord> data) throws Exception {
                        // The list is cleared before refilling so repeated loads do not pile up
                        // duplicates.
                        historyRecords.clear();
                        if (data != null && data.size() > 0) {
                            historyRecords.addAll(data);
                            // More than two records shows the first two under the
                            // dynamic_search_bt label; for example, three records show two rows.
                            // Two or fewer show all under bt_2, so a tap on the button then clears
                            // history.
                            if (data.size() > 2) {
                                bt_history_all.setText(getString(R.string.dynamic_search_bt));
                                historyAdapter.setNewData(data.subList(0, 2));
                            } else {
                                historyAdapter.setNewData(data);
                                bt_history_all.setText(getString(R.string.dynamic_search_bt_2));
                            }
                            rl_history.setVisibility(View.VISIBLE);
                            bt_history_all.setVisibility(View.VISIBLE);
                        } else {
                            rl_history.setVisibility(View.GONE);
                            bt_history_all.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The watcher is removed after the base class cleanup, only if the field was bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (et != null) {
            et.removeTextChangedListener(this);
        }
    }
}
