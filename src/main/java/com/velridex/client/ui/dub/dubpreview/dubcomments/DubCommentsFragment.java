/*
 * Shows a paged list of comments for one dub work, with pull-to-refresh and load-more. initView
 * reads the workId argument, wires the adapter and LoadMoreHelp, and starts a refresh shortly
 * afterwards. Refresh and load-more both end in loadComments, which asks the presenter for the
 * helper's current page. Results come back through showComments or showError, which end the
 * refresh animation and tell the helper that the request finished.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubCommentsFragment extends BaseFragment<DubCommentsPresenter> implements DubCommentsConstract.View {
    public RecyclerView rvDubComment;
    public PtrClassicFrameLayout ptrFrameComment;
    public DubCommentsAdapter commentsAdapter;
    public LoadMoreHelp loadMoreHelper;
    public int workId;
    public StickyNestedScrollLayout stickyScrollLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_comments;
    }

    @Override
    public DubCommentsPresenter createPresenter() {
        return new DubCommentsPresenter(this);
    }

    @Override
    public void initView(View view) {
        // Requires a "workId" int in the fragment arguments; every comment request uses this
        // value.
        workId = getArguments().getInt("workId");
        loadMoreHelper = new LoadMoreHelp();
        rvDubComment.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new DubCommentsAdapter(new ArrayList<>());
        rvDubComment.setAdapter(commentsAdapter);
        // The adapter shows this view while it holds no comments.
        commentsAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_dub_comment_empty, null));
        loadMoreHelper.init(rvDubComment,
                commentsAdapter,
                () -> {
                    loadComments();
                    return null;
                });

        MyCustomHeader header = new MyCustomHeader(getContext());
        ptrFrameComment.setHeaderView(header);
        ptrFrameComment.addPtrUIHandler(header);
        ptrFrameComment.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull is allowed only when the list itself is scrolled to its top.
                boolean isTop = PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rvDubComment, header);
                // when embedded in a sticky layout, it must be at its top too
                if (stickyScrollLayout != null) {
                    isTop = stickyScrollLayout.isAtTop() && isTop;
                }
                return isTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                loadMoreHelper.onRefresh(() -> {
                    refreshComments(DubCommentsFragment.this);
                    return null;
                });
            }
        });
        // The refresh starts 100 ms later; the null check covers ptrFrameComment having been set
        // to null by unbind before the callback runs.
        ptrFrameComment.postDelayed(() -> {
            if (ptrFrameComment != null) ptrFrameComment.autoRefresh();
        }, 100);
    }

    public final void loadComments() {
        // Page index and size come from the helper, so this one method serves both the first page
        // and later pages.
        presenter.loadComments(workId, loadMoreHelper.getPageIndex(),
                loadMoreHelper.getPageSize());
    }

    @Override
    public void initData() {

    }


    @Override
    public void showComments(DubCommentBean dubCommentBean) {
        // Only a first-page response ends the pull-to-refresh animation, since later pages come
        // from load-more.
        if (loadMoreHelper.getPageIndex() == 1) {
            ptrFrameComment.refreshComplete();
        }
        // The helper gets the item count and two callbacks, one that replaces the adapter data and
        // one that appends to it, and chooses between them.
        loadMoreHelper.onRequestComplete(dubCommentBean.getData().size(),
                () -> {
                    commentsAdapter.setNewData(dubCommentBean.getData());
                    return null;
                },
                () -> {
                    commentsAdapter.addData(dubCommentBean.getData());
                    return null;
                });
    }

    @Override
    public void showError(String message) {
        // An error ends both the refresh animation and the helper's pending request, whatever page
        // was requested.
        ptrFrameComment.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    /**
     * Static entry point used from the refresh callback to reload through the given fragment
     * instance.
     */
    public static void refreshComments(DubCommentsFragment cachedReference) {
        cachedReference.loadComments();
    }

}
