/*
 * Shows one category's dub materials, chosen by the vctId argument, as a three-column grid with
 * pull-to-refresh and paged load-more. initView wires up the grid, its item decoration, a
 * LoadMoreHelp pager with 12 items per page, and the refresh header; loadData then starts the
 * first request through the pager. Every request goes through requestData to the presenter, which
 * answers with showList or showError. When nested in DubPlayTypesFragment, the parent's sticky
 * layout also gates pull-to-refresh.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class DubPlayTypesListFragment extends BaseFragment<DubPlayTypesListPresenter> implements DubPlayTypesListConstract.View {

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;

    public LoadMoreHelp loadMoreHelp;
    public StickyNestedScrollLayout stickyLayout;
    public DubPlayTypesListAdapter adapter;
    public int vctId;

    /**
     * Static entry used by the refresh handler; it only forwards to requestData on the given
     * fragment.
     */
    public static void reloadData(DubPlayTypesListFragment fragment) {
        fragment.requestData();
    }

    /**
     * Stores the category id in the arguments bundle under "vctId", where initView reads it back.
     */
    public static DubPlayTypesListFragment newInstance(int vctId) {
        Bundle bundle=new Bundle();
        bundle.putInt("vctId",vctId);
        DubPlayTypesListFragment fragment=new DubPlayTypesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void stopRefresh() {
        mPtrFrame.refreshComplete();
    }

    /**
     * Needs initView to have run first, because it reads the page index and size from loadMoreHelp
     * and uses the vctId taken from the arguments.
     */
    public final void requestData() {
        //请求列表数据
        presenter.requestList(vctId,loadMoreHelp.getPageIndex(),loadMoreHelp.getPageSize());
    }

    @Override
    public void showError(String errorStr) {
        // Ends any running pull-to-refresh and tells the pager the request failed before showing
        // the message.
        mPtrFrame.refreshComplete();
        loadMoreHelp.onRequestFaild();
        showToast(errorStr);
    }

    @Override
    public DubPlayTypesListPresenter createPresenter() {
        return new DubPlayTypesListPresenter(this);
    }

    @Override
    public void initView(View view) {
        vctId = getArguments().getInt("vctId");
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof DubPlayTypesFragment){
            DubPlayTypesFragment playDubFragmentParent= (DubPlayTypesFragment) parentFragment;
            // Stays null when the parent is not DubPlayTypesFragment, and checkCanDoRefresh then
            // ignores it.
            stickyLayout=playDubFragmentParent.getStickyLayout();
        }
        loadMoreHelp=new LoadMoreHelp();
        loadMoreHelp.setPageSize(12);

        adapter = new DubPlayTypesListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);
        // Fires for the ll_content view registered in the adapter; i indexes the adapter's data
        // list, so that entry's id opens the detail screen after an analytics event is logged.
        adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view1, int i) -> {
            MobclickAgent.onEvent(getContext(), "material_module_click");
            DubFailarmysBean.DataBean bean= (DubFailarmysBean.DataBean) baseQuickAdapter.getData().get(i);
            DubFailarmyDetailActivity.start(getActivity(),bean.getId());
        });

        loadMoreHelp.init(mRecyclerView, adapter, () -> {
            requestData();
            return null;
        });

        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Refresh is allowed only when the grid can be pulled down and, if a sticky parent
                // layout exists, that layout also reports being at its top.
                boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (stickyLayout != null) {
                    Boolean canPull = stickyLayout.isAtTop();
                    canDoRefresh = canPull && canDoRefresh;
                }
                return canDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreHelp.onRefresh(() -> {
                    reloadData(DubPlayTypesListFragment.this);
                    return null;
                });
            }
        });
    }

    /**
     * The first page loads when the page is first shown.
     */
    @Override
    public void loadData() {
        loadMoreHelp.onRefresh(() -> {
            requestData();
            return null;
        });
    }

    @Override
    public void showList(DubFailarmysBean bean) {

        // Page index 1 marks a first-page response, the only case that ends the pull-to-refresh
        // animation here.
        if (loadMoreHelp.getPageIndex() == 1) {
            mPtrFrame.refreshComplete();
        }

        // The returned item count goes to the pager together with two callbacks: the first
        // replaces the adapter's data, the second appends to it.
        loadMoreHelp.onRequestComplete(bean.getData().size(),
                () -> {
                    adapter.setNewData(bean.getData());
                    return null;
                }, () -> {
                    adapter.addData(bean.getData());
                    return null;
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_play_types_list;
    }

    /**
     * Spaces the three-column grid: the first row gets 4dp on top, the left column 7dp on its
     * left, the right column 7dp on its right, and the middle column 3.5dp on each side.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Subtracting the header count makes positions count from the first data item. For
            // example, position 4 gives column 4 % 3 = 1, the middle, and gets no top margin
            // because 4 is not below 3.
            int childPosition = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();

            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;

            if (childPosition < 3) {
                top = DensityUtil.dip2px(getContext(), 4);
            }

            switch (childPosition % 3) {
                case 0:
                    left = DensityUtil.dip2px(getContext(), 7);
                    break;
                case 2:
                    right = DensityUtil.dip2px(getContext(), 7);
                    break;
                default:
                    left = DensityUtil.dip2px(getContext(), 3.5f);
                    right = DensityUtil.dip2px(getContext(), 3.5f);
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
