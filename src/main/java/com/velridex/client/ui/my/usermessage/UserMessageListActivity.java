/*
 * Shows one kind of pushed user message as a paged list with pull-to-refresh. The intent's type
 * extra picks the kind and is sent with every list request. Pages come from UserMessagePresenter
 * and arrive in showMessages, which replaces the list for page 1 and appends later pages.
 * pageIndex and noMoreData are shared by the refresh handler, the load-more listener and that
 * callback. Tapping an item marks it read both locally and on the server. A type 1 message first
 * loads its linked dub work, then opens DubFailarmyWorkListActivity after posting a sticky event.
 */
package com.velridex.client.ui.my.usermessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.community.CommunityDynamicNotifyBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.my.adapter.UserMessageAdapter;
import com.velridex.client.widgets.LoadMoreRecyclerOnScrollListener;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserMessageListActivity extends BaseActivity<UserMessagePresenter> implements UserMessageContract.View, ItemClickListener {

    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public RecyclerView rvMessage;
    public ImageView ivEmpty;
    public PtrClassicFrameLayout ptrframe;
    /**
     * The page the next request asks for. Refresh resets it to 1 and each successful showMessages
     * adds one, so after the first page arrives a load-more asks for page 2.
     */
    public int pageIndex = 1;
    /**
     * Set once a response brings no data, after which onLoadMore sends no further requests.
     */
    public boolean noMoreData = false;
    public int messageType;
    public UserMessageAdapter adapter;
    /**
     * The last tapped message; onDubWorkLoaded reads its parent id and type after the async work
     * lookup returns.
     */
    public UserMessageData.DataBean selectedMessage;

    /**
     * The type travels under the "type" key that initData reads back; a missing extra reads as 0.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Intent intent = new Intent(context, UserMessageListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Paired with the loading dialog shown for a type 1 item tap, so it closes that dialog; list
     * failures go to showLoadError instead.
     */
    @Override
    public void showError(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    @Override
    public void showLoadError(String errorMsg) {
        // Ends the pull-to-refresh animation so the header does not stay open after a failed load.
        ptrframe.refreshComplete();
        showToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usermessagelist;
    }

    @Override
    public void initData() {
        messageType = getIntent().getIntExtra("type", 0);
        // Only type 1 gets the comment title; any other value, including the default 0, shows the
        // like title.
        if (messageType != 1) {
            tvTitle.setText(R.string.community_msg_zan);
        } else {
            tvTitle.setText(R.string.community_msg_comment_title);
        }
        // 消息列表初始化
        rvMessage.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new UserMessageAdapter(this);
        // This listener replaces the one given to the constructor, so it runs that one (mark read,
        // open the dub work) first; an item with a dynamic then opens its detail page by id.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserMessageListActivity.this.onItemClick(view, position);
                UserMessageData.DataBean bean = adapter.getItem(position);
                if (bean != null) {
                    if (bean.getDynamic() != null) {
                        CommunityDynamicDetailActivity.start(getActivity(), bean.getDynamic().getId());
                    }
                }
            }
        });
        rvMessage.setAdapter(adapter);
        rvMessage.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData && presenter != null) {
                    // Page size 20 and sort flag 1. Keep these in step with the refresh request in
                    // MessagesRefreshHandler.
                    presenter.loadMessages(20, pageIndex, 1, messageType);
                }
            }
        });
        // Pulls are damped by a factor of 1.7, and a refresh starts once the header is pulled to
        // 1.2 times its height. Horizontal drags do not start a pull.
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new MessagesRefreshHandler(this));
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the finger is released rather than
        // while pulling, and the header stays shown until refreshComplete.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load goes through AutoRefreshRunnable, 100 ms after setup, not through a
        // direct presenter call.
        ptrframe.postDelayed(new AutoRefreshRunnable(this), 100);

    }

    @Override
    public void initListeners() {

    }

    /**
     * Only the back arrow is wired to this handler, and it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    @Override
    public void showMessageCount(UserMessageCountBean msgCount) {

    }

    @Override
    public void showMessages(UserMessageData userMessages) {
        // Called first on every response, success or not, so the refresh header always closes.
        ptrframe.refreshComplete();
        if (userMessages != null && userMessages.getData() != null) {
            // Page 1 replaces the adapter data, so a refresh discards older pages, and any later
            // page is appended. An empty but non-null list still counts as data, so the empty
            // image stays hidden and pageIndex still advances.
            if (pageIndex == 1) {
                ivEmpty.setVisibility(View.GONE);
                adapter.setDataList(userMessages.getData());
            } else {
                adapter.addDataList((Collection) userMessages.getData());
            }
            pageIndex++;
        } else { // 没有数据
            // A null response only shows the empty image when nothing has loaded yet; on later
            // pages the existing items stay and paging stops.
            if (pageIndex == 1) {
                ivEmpty.setVisibility(View.VISIBLE);
            }
            noMoreData = true;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Status 1 is set on the local item and redrawn immediately, without waiting for the
        // server's mark-read reply. This screen ignores that reply, since onReadSuccess and
        // showReadError do nothing.
        selectedMessage = adapter.getItem(position);
        adapter.getItem(position).setStatus(1);
        adapter.notifyItemChanged(position);
        if (presenter != null) {
            presenter.markMessageRead(selectedMessage.getId());
        }
        // The dialog shown here is closed by onDubWorkLoaded on success or by showError on
        // failure.
        if (selectedMessage.getType() == 1) {// 跳转配音界面
            showDialog();
            if (presenter != null) {
                presenter.loadUserWorkById(selectedMessage.getParentId());
            }
        }
    }

    @Override
    public void showCommentError(String msg) {

    }

    @Override
    public void showReadError(String msg) {

    }

    @Override
    public void onReadSuccess(BaseData baseData) {

    }

    @Override
    public void onDubWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> baseDataT) {
        dismissLoadingDialog();
        // The event is posted as sticky so DubFailarmyWorkListActivity can still receive it when
        // it registers after starting.
        if (selectedMessage != null) {
            // 发事件通知跳转配音作业列表界面
            EventBus.getDefault().postSticky(new DubWorkListDataEvent(selectedMessage.getParentId(), selectedMessage.getParentType(), true));
            navigateTo(DubFailarmyWorkListActivity.class);
        }
    }

    @Override
    public void showBatchError(String msg) {

    }

    @Override
    public void onBatchSuccess() {

    }

    @Override
    public void showCommentNotify(List<CommunityDynamicNotifyBean.DataBean> notifyListBean) {

    }

    /**
     * Static, so it holds only the explicit activity reference. It reads and resets the activity's
     * paging state directly.
     */
    static class MessagesRefreshHandler implements PtrHandler {
        public final UserMessageListActivity activity;

        public MessagesRefreshHandler(UserMessageListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Checks the RecyclerView rather than the content argument, so a pull only starts when
            // the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.rvMessage, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Resets to page 1 before the request, so showMessages treats the response as a fresh
            // list.
            this.activity.pageIndex = 1;
            if (this.activity.presenter != null) {
                this.activity.presenter.loadMessages(20, this.activity.pageIndex, 1, this.activity.messageType);
            }

        }
    }

    /**
     * Runs autoRefresh, which starts the same refresh path as a manual pull and so loads page 1
     * through MessagesRefreshHandler.
     */
    static class AutoRefreshRunnable implements Runnable {
        public final UserMessageListActivity activity;

        public AutoRefreshRunnable(UserMessageListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // ptrframe is nulled when the bindings are cleared, so a runnable that fires after the
            // screen has closed does nothing.
            if (activity.ptrframe != null) {
                activity.ptrframe.autoRefresh();
            }

        }
    }
}
