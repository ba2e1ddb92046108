package com.velridex.client.ui.dub.dubuserwork.userworklist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.dubrack.DubRackAdapter;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One page of DubUserWorkActivity: the works of the content type selected in the activity's
 * second tag row, newest first, paged. A tap opens the works feed on that work, which pages on
 * through the same list.
 */
public class DubUserWorkSubFragment extends BaseFragment<DubUserWorkSubPresenter> implements DubUserWorkSubConstract.View {

    /** Newest works first (1 would put the most liked first). */
    public static final int MEANING_NEWEST = 0;

    public RecyclerView mRecyclerView;
    public DubRackAdapter adapter;
    public LoadMoreHelp loadMoreHelp;
    public int contentTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_user_work_sub;
    }

    @Override
    public DubUserWorkSubPresenter createPresenter() {
        return new DubUserWorkSubPresenter(this);
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DubRackAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        loadMoreHelp = new LoadMoreHelp();
        loadMoreHelp.init(mRecyclerView, adapter, () -> {
            requestPage();
            return null;
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, itemView, position) -> {
            // The feed pages on from the page after the ones shown here.
            EventBus.getDefault().postSticky(new DubWorkListDataEvent(position, loadMoreHelp.getPageIndex(),
                    loadMoreHelp.getPageSize(), contentTypeId, MEANING_NEWEST, adapter.getData()));
            openActivity(DubFailarmyWorkListActivity.class);
        });
    }

    /**
     * Reloads page 1 for the content type now selected in the activity.
     */
    @Override
    public void lazyLoad() {
        if (presenter == null || loadMoreHelp == null || !(getActivity() instanceof DubUserWorkActivity)) {
            return;
        }
        DubPlayTypesBean.DataBean.VideoContentTypesBean selected = ((DubUserWorkActivity) getActivity()).getSelectedContentType();
        if (selected == null) {
            return;
        }
        contentTypeId = selected.getId();
        loadMoreHelp.onRefresh(() -> {
            requestPage();
            return null;
        });
    }

    public void requestPage() {
        presenter.loadWorkList(contentTypeId, loadMoreHelp.getPageIndex(), loadMoreHelp.getPageSize(), MEANING_NEWEST);
    }

    @Override
    public void onWorkListLoaded(DubUserWorkListBean bean) {
        loadMoreHelp.onRequestComplete(bean.getData().size(), () -> {
            adapter.setNewData(bean.getData());
            return null;
        }, () -> {
            adapter.addData(bean.getData());
            return null;
        });
    }

    @Override
    public void showError(String tip) {
        loadMoreHelp.onRequestFaild();
        showToast(tip);
    }
}
