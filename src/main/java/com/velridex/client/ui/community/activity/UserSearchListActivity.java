/*
 * Lets the user type a search term and shows matching users in a paged list with pull-to-refresh
 * and load-more, where each row can be followed or opened as a profile page. initData wires the
 * text watcher, adapter, paging helper and refresh handler, then searches at once if the launching
 * Intent carried a "key" extra. searchUsers hands the text and the helper's page index and size to
 * the presenter, which answers through showUsers, showUserSearchError or updateFollowCount.
 * onViewReady runs after each text change and each response to choose between the list and the
 * empty image. initData dereferences et, rv and mPtrClassicFrameLayout directly, so those views
 * must be bound before it runs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.adapter.CommunityUserAdapter;
import com.velridex.client.ui.community.contract.UserSearchListContract;
import com.velridex.client.ui.community.presenter.UserSearchListPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class UserSearchListActivity extends BaseActivity<UserSearchListPresenter> implements UserSearchListContract.View, TextWatcher {

    /**
     * Filled in by UserSearchListActivity_ViewBinding and set back to null by its unbind.
     */
    public EditText et;
    public TextView bt_search;
    public ImageView iv_clear;
    public ImageView iv_empty;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView rv;
    /**
     * userAdapter holds the result rows; loadMoreHelper holds the page index and size and decides
     * whether a response replaces or appends those rows.
     */
    public CommunityUserAdapter userAdapter;
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_search_user_list;
    }

    @Override
    public void initData() {
        // Created first because searchUsers, reachable from the callbacks below and from the "key"
        // branch, reads its page index and size.
        loadMoreHelper = new LoadMoreHelp();
        // Registered before the "key" text is set below, so that setText already fires
        // afterTextChanged and updates the buttons and visibility.
        et.addTextChangedListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        userAdapter = new CommunityUserAdapter(new ArrayList<>());
        userAdapter.setShowPersonWords(false);
        rv.setAdapter(userAdapter);
        // The helper calls this lambda when the list needs another page; searchUsers then sends
        // whatever page index the helper currently holds.
        loadMoreHelper.init(rv, userAdapter, () -> {
            searchUsers();
            return null;
        });
        // 关注
        userAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            PersonalHomePageBean item = (PersonalHomePageBean) adapter.getItem(position);
            if (item == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.bt_follow:
                    if (presenter != null) {
                        if (item.isFollow()) {
                            ShowPopWinowUtil.showAlrtPopup(getActivity(), iv_empty, getString(R.string.follow_dialog_title), getString(R.string.follow_dialog_tip), getString(R.string.follow_dialog_bt_1), getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                @Override
                                public void onCommitButtonClick() {

                                }

                                @Override
                                public void onCancelButtonClick() {
                                    presenter.followUser(item.getUid(), position);
                                }
                            });
                        } else {
                            presenter.followUser(item.getUid(), position);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
        // 进入 他人的主页
        userAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            PersonalHomePageBean item = (PersonalHomePageBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            PersonalHomepageActivity.start(getActivity(), item.getUid());
        });
        // The header both draws the pull-to-refresh header and receives its UI callbacks, so it is
        // registered in both roles.
        MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull goes through loadMoreHelper.onRefresh, which runs the search callback;
                // showUsers later checks for page 1 to end the refresh animation.
                loadMoreHelper.onRefresh(() -> {
                    searchUsers();
                    return null;
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when rv cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }
        });
        // A term passed through start() prefills the box, puts the cursor after its last character
        // and searches immediately; a null or empty extra searches nothing.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            et.setText(key);
            et.setSelection(key.length());
            searchUsers();
        }
    }

    /**
     * An empty box or a missing presenter makes this a no-op, so an empty query never reaches the
     * presenter.
     */
    public final void searchUsers() {
        if (presenter != null && !TextUtils.isEmpty(et.getText().toString())) {
            presenter.searchUsers(et.getText().toString(), loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        showToast(message);
    }

    /**
     * Only a first-page response ends the refresh animation. onRequestComplete gets the result
     * count and two callbacks, one replacing the rows and one appending them, and the helper picks
     * which runs. The current text is then passed to the adapter and visibility is recomputed.
     */
    @Override
    public void showUsers(List<PersonalHomePageBean> users) {
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        loadMoreHelper.onRequestComplete(users.size(), () -> {
            userAdapter.setNewData(users);
            return null;
        }, () -> {
            userAdapter.addData(users);
            return null;
        });
        userAdapter.setKeyword(et.getText().toString());
        onViewReady();
    }

    /**
     * On failure the refresh animation is stopped whatever page was asked for, and the helper's
     * failure hook runs before visibility is recomputed.
     */
    @Override
    public void showUserSearchError(String message) {
        showToast(message);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
        onViewReady();
    }

    /**
     * Receives the position given to followUser. A currently followed row gets
     * setIsMutualFollow(0) and the unfollow toast, any other row gets 1 and the follow toast; then
     * only that row is redrawn.
     */
    @Override
    public void updateFollowCount(int position) {
        PersonalHomePageBean bean = userAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (bean.isFollow()) {
            bean.setIsMutualFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            bean.setIsMutualFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        userAdapter.notifyItemChanged(position);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public UserSearchListPresenter createPresenter() {
        return new UserSearchListPresenter(this);
    }

    /**
     * Detaches the text watcher; et is null-checked because unbind sets it to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (et != null) {
            et.removeTextChangedListener(this);
        }
    }

    /**
     * Launches the screen with an optional search term under the "key" extra that initData reads.
     */
    public static void start(Activity activity, String key) {
        Intent intent = new Intent(activity, UserSearchListActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    /**
     * Click target that the binding class wires for bt_cancel, iv_clear and bt_search.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which hides the buttons and lets
                // onViewReady drop the rows and show iv_empty.
                et.setText("");
                break;
            case R.id.bt_search:
                // After 100 ms autoRefresh runs the PtrHandler above, and so
                // loadMoreHelper.onRefresh and searchUsers; the null check covers the layout
                // having been unbound during the delay.
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The search and clear buttons are visible only while the box holds text; onViewReady then
     * recomputes list versus empty image for the new text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            bt_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
        } else {
            bt_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
        }
        onViewReady();
    }

    /**
     * Called from afterTextChanged, showUsers and showUserSearchError.
     */
    @Override
    public void onViewReady() {
        // An empty query or an empty result both show iv_empty instead of the list and drop the
        // adapter's items. The list is shown only when the query is non-empty and userAdapter.getItemCount()
        // is positive.
        if (TextUtils.isEmpty(et.getText().toString())) {
            mPtrClassicFrameLayout.setVisibility(View.GONE);
            iv_empty.setVisibility(View.VISIBLE);
            if (userAdapter != null) {
                userAdapter.setNewData(null);
            }
        } else {
            if (userAdapter.getData().size() > 0) {
                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                iv_empty.setVisibility(View.GONE);
            } else {
                mPtrClassicFrameLayout.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                if (userAdapter != null) {
                    userAdapter.setNewData(null);
                }
            }
        }
    }
}
