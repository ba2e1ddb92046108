package com.velridex.client.ui.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.adapter.CommunityUserAdapter;
import com.velridex.client.ui.community.contract.CommunityUserSubContract;
import com.velridex.client.ui.community.presenter.CommunityUserSubPresenter;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

/**
 * One page of a community user list. listType and uid go to the presenter with every page request,
 * and LoadMoreHelp supplies the page index and size.
 */
public class CommunityUserSubFragment extends BaseFragment<CommunityUserSubPresenter> implements CommunityUserSubContract.View {
    /**
     * This is the bundle key for the user id, built from a prefix and this class's name.
     * newInstance and initView must both use this same constant.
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
     * This stays 0 when the fragment has no arguments.
     */
    public int listType = 0;

    // Static accessors used by the listener classes of this fragment
    public static void requestLoad(CommunityUserSubFragment fragment) {
        fragment.loadData();
    }

    public static MvpPresenter presenterOf(CommunityUserSubFragment fragment) {
        return fragment.presenter;
    }

    public static MvpPresenter presenterFor(CommunityUserSubFragment fragment) {
        return fragment.presenter;
    }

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
        if(getArguments()!=null){
            uid = getArguments().getString(uidKey);
            listType=getArguments().getInt(listTypeKey);
        }
        loadMoreHelper = new LoadMoreHelp();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommunityUserAdapter(new ArrayList<>());
        rv.setAdapter(adapter);

        loadMoreHelper.init(rv, adapter, () -> {
            loadData();
            return null;
        });

        adapter.setOnItemChildClickListener(new CommunityUserSubFragment$2(this));
        adapter.setOnItemClickListener(new CommunityUserSubFragment$3(this));

        //下拉刷新
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new CommunityUserSubFragment$1(this));

        // This runs 100 ms after initView. The null check is there because unbind sets the refresh
        // layout field to null, and that can happen before the post runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100L);
    }

    /**
     * This does nothing until the presenter exists. Page index and size are read from LoadMoreHelp
     * at call time.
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
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showToast(String text) {
        showMessage(text);
    }

    @Override
    public void updateFollowCount(int position) {
        // If no item is at this position, it returns without a toast or a row update.
        PersonalHomePageBean personalHomePageBean=adapter.getItem(position);
        if(personalHomePageBean==null){
            return;
        }
        // A user who was followed before the request gets 0 and the unfollow toast. Any other user
        // gets 1 and the follow toast.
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
        // Only the first page ends the pull-to-refresh and may show the empty view.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
            // The empty view is only ever made visible in this class, never hidden again.
            if (dataList == null || dataList.size() <= 0) {
                ll_empty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>());
            }
        }
        // A null or empty page skips LoadMoreHelp entirely, so it is never given a count of zero.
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
}
