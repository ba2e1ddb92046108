/*
 * Shows a paged two-column grid of videos for one failId and meaning pair, with pull-to-refresh
 * and load-more. initView reads the arguments, wires up the adapter, the paging helper and the
 * refresh header, then triggers an automatic refresh. Each refresh or load-more ends in loadData,
 * which asks the presenter for the helper's current page. The presenter answers through showList
 * or showError, which end the refresh animation and tell the paging helper how the request went.
 * Tapping a cell's content area opens that item's preview screen.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubFailarmyDetailListFragment extends BaseFragment<DubFailarmyDetailListPresenter> implements DubFailarmyDetailListConstract.View {
    public RecyclerView mRecyclerView;

    public PtrClassicFrameLayout mPtrFrame;

    /**
     * Both values are read from the arguments in initView and passed unchanged to the presenter as
     * id and keyWord.
     */
    public int failId;
    public int meaning;

    public DubFailarmyDetailListAdapter adapter;
    /**
     * Supplies the page index and page size (set to 12) for every request.
     */
    public LoadMoreHelp loadMoreHelper;

    @Override
    public void showError(String errMsg) {
        mPtrFrame.refreshComplete();
        loadMoreHelper.onRequestFaild();
        showToast(errMsg);
    }

    /**
     * The page index and size come from the helper, so initView must have created the helper
     * before this runs.
     */
    public final void loadData() {
        presenter.loadDetailList(failId, meaning, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    /**
     * These argument keys must match the ones read in initView.
     */
    public static DubFailarmyDetailListFragment newInstance(int failId, int meaning) {
        Bundle args = new Bundle();
        args.putInt("failId", failId);
        args.putInt("meaning", meaning);
        DubFailarmyDetailListFragment fragment = new DubFailarmyDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_failarmy_detail_list;
    }

    /**
     * Static wrapper, so the refresh callback can reload through an explicit fragment reference.
     */
    public static void refresh(DubFailarmyDetailListFragment fragment) {
        fragment.loadData();
    }

    @Override
    public DubFailarmyDetailListPresenter createPresenter() {
        return new DubFailarmyDetailListPresenter(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        // Requires the arguments set by newInstance; getArguments returns null for a fragment
        // created without them.
        failId = getArguments().getInt("failId");
        meaning = getArguments().getInt("meaning");

        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(12);

        adapter = new DubFailarmyDetailListAdapter(new ArrayList<>());
        // Two spans per row, matching the even and odd column test in MarginDecoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view1, position) -> {
            switch (view1.getId()) {
                // This case fires only because the adapter registers ll_content as a child click
                // target; position indexes the adapter's data list, and the matching item's id
                // opens the preview before an analytics event is logged.
                case R.id.ll_content:
                    DubFailarmyDetailListBean.DataBean dataBean = (DubFailarmyDetailListBean.DataBean) adapter.getData().get(position);
                    DubPreviewActivity.launch(getActivity(), dataBean.getId());
                    MobclickAgent.onEvent(getContext(), "material_item_click");
                    break;
            }
        });
        // The helper calls loadData when it needs the next page; the lambda returns null to fit
        // the helper's function type.
        loadMoreHelper.init(mRecyclerView, adapter, () -> {
            loadData();
            return null;
        });

        final MyCustomHeader customHeader = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(customHeader);
        mPtrFrame.addPtrUIHandler(customHeader);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Starts from whether the list itself is scrolled to its top.
                boolean canScroll = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                // Inside the detail page, pulling also depends on the outer sticky layout
                if (getActivity() instanceof DubFailarmyDetailActivity) {
                    StickyNestedScrollLayout stickyNestedScrollLayout = ((DubFailarmyDetailActivity) getActivity()).getStickyNestedScrollLayout();
                    if (stickyNestedScrollLayout != null) {
                        // Both layouts must be at their top: if the list is at the top but the
                        // outer layout is scrolled, the result is false, so the outer layout
                        // scrolls first.
                        canScroll = stickyNestedScrollLayout.isAtTop() && canScroll;
                    }
                }
                return canScroll;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Hands the reload to the paging helper as a callback instead of calling loadData
                // directly.
                loadMoreHelper.onRefresh(() -> {
                    refresh(DubFailarmyDetailListFragment.this);
                    return null;
                });
            }
        });
        // The refresh is posted with a 100ms delay; the null check covers the binding clearing
        // mPtrFrame if the view is unbound before the post runs.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void showList(DubFailarmyDetailListBean bean) {
        // Only a first-page response ends the pull-to-refresh animation; load-more pages leave it
        // alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrFrame.refreshComplete();
        }
        // The helper gets the page's item count plus two callbacks, one replacing the adapter's
        // data and one appending to it; bean.getData() must be non-null for size() to work.
        loadMoreHelper.onRequestComplete(bean.getData().size(), () -> {
            adapter.setNewData(bean.getData());
            return null;
        }, () -> {
            adapter.addData(bean.getData());
            return null;
        });
    }

    // Spacing for the two-column grid, skipping header items
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        /**
         * Subtracting the header count gives the data index, and headers, which come out negative,
         * get no offset. Even indices form the left column and get a 9dp left inset, while odd
         * indices get a 9dp right inset; with one header, adapter position 4 gives index 3, the
         * right column.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            if (position % 2 == 0) {
                outRect.set(DensityUtil.dip2px(getContext(), 9), 0, 0, 0);
            } else {
                outRect.set(0, 0, DensityUtil.dip2px(getContext(), 9), 0);
            }
        }
    }
}
