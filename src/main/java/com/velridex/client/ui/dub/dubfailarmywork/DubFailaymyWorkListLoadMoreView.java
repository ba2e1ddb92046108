package com.velridex.client.ui.dub.dubfailarmywork;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velridex.client.R;

/**
 * The load-more row below the works feed: a spinner while the next works load, a retry line after
 * a failure and an end line when there are no more works.
 */
public class DubFailaymyWorkListLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_work_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_end;
    }
}
