/*
 * Shows a two-column grid of one user's works, loaded page by page through the presenter, with a
 * LoadMoreHelp keeping the page index and size. newInstance passes the user id in through the
 * arguments. The fragment has no refresh layout of its own: when PersonalHomepageActivity hosts
 * it, it takes that activity's layout, and showWorks and showLoadError close that layout's refresh
 * animation. Tapping a work posts a sticky event describing it and then opens the work list
 * activity.
 */
package com.velridex.client.ui.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.community.UserWorkBean;
import com.velridex.client.ui.community.adapter.CommunityUserWorkAdapter;
import com.velridex.client.ui.community.contract.CommunityUserWorkContract;
import com.velridex.client.ui.community.presenter.CommunityUserWorkPresenter;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringHelper;

/**
 * 作品
 */
public class CommunityUserWorkFragment extends BaseFragment<CommunityUserWorkPresenter>
        implements CommunityUserWorkContract.View {
    /**
     * The key is built from CommunityUserSubFragment's class rather than this one. newInstance and
     * initView both use this constant, so writing and reading stay matched.
     */
    public static final String uidKey = StringHelper.appendClassName(CommunityUserSubFragment.class, StringHelper.newBuilder("UID_"));
    public CommunityUserWorkAdapter adapter;
    public LoadMoreHelp loadMoreHelper;
    public String uid;
    public PtrClassicFrameLayout refreshLayout;
    public LinearLayout ll_empty;

    public RecyclerView rv;

    // Static accessor used by the item click listener of this fragment
    public static void openActivity(CommunityUserWorkFragment fragment, Class activityClass) {
        // Lets the nested click listener call the fragment's openActivity.
        fragment.openActivity(activityClass);
    }

    public static CommunityUserWorkFragment newInstance(String uid) {
        Bundle args = new Bundle();
        CommunityUserWorkFragment fragment = new CommunityUserWorkFragment();
        args.putString(uidKey,uid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_user_work;
    }

    @Override
    public void initListener() {

    }

    @Override
    public CommunityUserWorkPresenter createPresenter() {
        return new CommunityUserWorkPresenter(this);
    }

    /**
     * Requests the helper's current page for the user, and sends nothing while the presenter is
     * null.
     */
    public void loadData() {
        if (presenter != null) {
            presenter
                    .loadUserWork(uid, loadMoreHelper.getPageIndex(),
                            loadMoreHelper.getPageSize());
        }
    }
    public LoadMoreHelp getLoadMoreHelper() {
        return loadMoreHelper;
    }
    @Override
    public void initView(View view) {
        // The helper is created before the list is set up because init attaches it to rv and the
        // adapter. refreshLayout stays null under any host activity other than
        // PersonalHomepageActivity.
        loadMoreHelper = new LoadMoreHelp();
        if(getActivity() instanceof PersonalHomepageActivity){
            refreshLayout =((PersonalHomepageActivity) getActivity()).getPtrFrameLayout();
        }
        if(getArguments()!=null){
            uid = getArguments().getString(uidKey);
        }
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new CommunityUserWorkAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        loadMoreHelper.init(rv, adapter, () -> {
            loadData();
            return null;
        });
        adapter.setOnItemClickListener(new WorkClickListener(this));
    }

    @Override
    public void showLoadError(String text) {
        // Closes the borrowed refresh animation, and a failure on the first page also shows the
        // empty view.
        showMessage(text);
        refreshLayout.refreshComplete();

        if (loadMoreHelper.getPageIndex() == 1) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showWorks(List<UserWorkBean.DataBean> dataList) {
        if (loadMoreHelper.getPageIndex() == 1) {
            refreshLayout.refreshComplete();
            if(dataList==null||dataList.size()<=0){
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
        if(dataList!=null&&dataList.size()>0){
            loadMoreHelper.onRequestComplete(dataList.size(),()->{
                adapter.setNewData(dataList);
                return null;
            },()->{
                adapter.addData(dataList);
                return null;
            });
        }
    }

    static class WorkClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CommunityUserWorkFragment fragment;

        public WorkClickListener(CommunityUserWorkFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A null item is ignored. The event is posted as sticky before the activity starts, so
            // EventBus still holds it when the new activity subscribes. It carries the work id
            // narrowed to int, then 0 and true.
            final UserWorkBean.DataBean bean = (UserWorkBean.DataBean) adapter.getItem(position);
            if (bean == null) { return; }
            DubWorkListDataEvent dubListDataEvent =
                    new DubWorkListDataEvent((int) bean.getId(), 0, true);
            EventBus.getDefault().postSticky(dubListDataEvent);
            CommunityUserWorkFragment.openActivity(fragment, DubFailarmyWorkListActivity.class);
        }
    }
}
