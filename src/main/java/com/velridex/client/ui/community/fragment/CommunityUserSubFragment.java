/*
 * Shows a paged list of user profiles for one user id and one list type. newInstance puts both
 * values into the fragment arguments, and initView reads them back. Loading goes through the
 * presenter's loadUserList, using the page index and size kept by a LoadMoreHelp. That helper is
 * driven both by scrolling to the end of the list and by pull-to-refresh. The presenter answers
 * through showUsers, showLoadError, showToast and updateFollowCount, while nested listener classes
 * keep a reference to the fragment to send follow requests and open a user's home page.
 */
package com.velridex.client.ui.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.adapter.CommunityUserAdapter;
import com.velridex.client.ui.community.contract.CommunityUserSubContract;
import com.velridex.client.ui.community.presenter.CommunityUserSubPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class CommunityUserSubFragment extends BaseFragment<CommunityUserSubPresenter> implements CommunityUserSubContract.View {
    /**
     * The argument keys are built by StringHelper from a prefix and this class, and newInstance
     * and initView must use these same constants to write and read the values.
     */
    public static final String uidKey = StringHelper.appendClassName(CommunityUserSubFragment.class, StringHelper.newBuilder("UID_"));
    public static final String listTypeKey = StringHelper.appendClassName(CommunityUserSubFragment.class, StringHelper.newBuilder("LIST_TYPE_"));
    public LinearLayout ll_empty;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView rv;
    public CommunityUserAdapter adapter;
    public LoadMoreHelp loadMoreHelper;
    public String uid;
    /**
     * The list type is sent unchanged to the presenter and stays 0 when no arguments were set.
     */
    public int listType = 0;

    // Static accessors used by the listener classes of this fragment
    public static void requestLoad(CommunityUserSubFragment fragment) {
        // Lets the nested refresh handler start a page load through the fragment.
        fragment.loadData();
    }

    public static MvpPresenter presenterOf(CommunityUserSubFragment fragment) {
        // The presenter can be null, so callers check it before sending a request.
        return fragment.presenter;
    }

    /**
     * Packs the list type and uid into the arguments so they are still there when the fragment is
     * recreated and initView reads them.
     */
    public static CommunityUserSubFragment newInstance(int listType,String uid) {
        Bundle args = new Bundle();
        CommunityUserSubFragment fragment = new CommunityUserSubFragment();
        args.putInt(listTypeKey,listType);
        args.putString(uidKey,uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public CommunityUserSubPresenter createPresenter() {
        return new CommunityUserSubPresenter(this);
    }

    @Override
    public void initView(View view) {
        // The arguments are read before any load can run, because every request carries uid and
        // listType.
        if(getArguments()!=null){
            uid = getArguments().getString(uidKey);
            listType=getArguments().getInt(listTypeKey);
        }
        loadMoreHelper = new LoadMoreHelp();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommunityUserAdapter(new ArrayList<>());
        rv.setAdapter(adapter);

        // The helper runs this callback when the list needs another page; the return null only
        // satisfies the callback's return type.
        loadMoreHelper.init(rv, adapter, () -> {
            loadData();
            return null;
        });

        adapter.setOnItemChildClickListener(new FollowClickListener(this));
        adapter.setOnItemClickListener(new UserClickListener(this));

        //下拉刷新
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new UserListRefreshHandler(this));

        // The first load starts as an automatic pull-to-refresh 100 ms after setup. The null check
        // covers the binding being cleared during that delay, because unbind sets this field to
        // null.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100L);
    }

    /**
     * Requests the page at the helper's current index and size, and sends nothing while the
     * presenter is null.
     */
    public final void loadData() {
        if (presenter != null) {
            presenter
                    .loadUserList(listType, uid, loadMoreHelper.getPageIndex(),
                            loadMoreHelper.getPageSize());
        }
    }

    @Override
    public void showLoadError(String text) {
        showMessage(text);
        // Ends the refresh animation so the header does not stay open after a failed request.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showToast(String text) {
        showMessage(text);
    }

    @Override
    public void updateFollowCount(int position) {
        PersonalHomePageBean personalHomePageBean=adapter.getItem(position);
        if(personalHomePageBean==null){
            return;
        }
        if(personalHomePageBean.isFollow()){
            personalHomePageBean.setIsMutualFollow(0);
               showMessage(getString(R.string.follow_un_success_toast));
        }else {
            personalHomePageBean.setIsMutualFollow(1);
            showMessage(getString(R.string.follow_success_toast));
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showUsers(List<PersonalHomePageBean> dataList) {
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
            if (dataList == null || dataList.size() <= 0) {
                ll_empty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>());
            }
        }
        if (dataList != null && dataList.size() > 0) {
            loadMoreHelper.onRequestComplete(dataList.size(), () -> {
                adapter.setNewData(dataList);
                return null;
            }, () -> {
                adapter.addData(dataList);
                return null;
            });
        }
    }

    /**
     * Links pull-to-refresh to paging by giving the helper's onRefresh a callback that loads data
     * again.
     */
    static class UserListRefreshHandler implements PtrHandler {
        public final CommunityUserSubFragment fragment;

        public UserListRefreshHandler(CommunityUserSubFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {

            fragment.loadMoreHelper.onRefresh(() -> {
                CommunityUserSubFragment.requestLoad(fragment);
                return null;
            });
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A refresh is allowed only when the list itself cannot scroll further up; the check
            // uses rv rather than the content view passed in.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.rv, header);
        }
    }

    /**
     * Handles taps on the follow button inside a row. A user who is already followed gets a
     * confirmation popup, anchored to the empty view, before the request is sent; anyone else is
     * requested at once. The position is passed along so updateFollowCount can later change that
     * row.
     */
    static class FollowClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        public final CommunityUserSubFragment fragment;

        public FollowClickListener(CommunityUserSubFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            final PersonalHomePageBean bean =
                    (PersonalHomePageBean) adapter.getItem(position);
            if (bean == null) { return; }
            if ((view.getId() == R.id.bt_follow)) {
                if ((CommunityUserSubFragment.presenterOf(fragment) != null)) {


                        if (bean.isFollow()) {
                            // The host must be an MvpBaseActivity for this cast. The popup's
                            // cancel callback is the one that sends the request, while the commit
                            // callback does nothing.
                            ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) fragment.getContext(), fragment.ll_empty, fragment.getString(R.string.follow_dialog_title), fragment.getString(R.string.follow_dialog_tip),
                                    fragment.getString(R.string.follow_dialog_bt_1), fragment.getString(R.string.follow_dialog_bt_2),
                                    new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                        @Override
                                        public void onCommitButtonClick() {
                                        }

                                        @Override
                                        public void onCancelButtonClick() {
                                            fragment.presenter.follow(bean.getUid(), position);
                                        }
                                    });
                        } else {
                            fragment.presenter.follow(bean.getUid(), position);
                        }

                }
            }
        }
    }

    /**
     * A tap on a row opens that user's home page by uid, and a null item is ignored.
     */
    static class UserClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CommunityUserSubFragment fragment;

        public UserClickListener(CommunityUserSubFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            final PersonalHomePageBean bean =
                    (PersonalHomePageBean) adapter.getItem(position);
            if (bean == null) { return; }
            PersonalHomepageActivity.start(fragment.getContext(), bean.getUid());
        }
    }
}
