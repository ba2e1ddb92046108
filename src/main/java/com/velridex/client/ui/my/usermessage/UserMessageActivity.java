package com.velridex.client.ui.my.usermessage;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityDynamicNotifyBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: unread counts of comments, likes and post notices (each opens its list),
 * a prompt to turn notifications on, and the newest post notices. Pull down to reload.
 */
public class UserMessageActivity extends BaseActivity<UserMessagePresenter> implements UserMessageContract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public ImageView ivComment;
    public TextView tvCommentCl;
    public ImageView ivSignClose;
    public TextView tvOpen;
    public RelativeLayout rlSign;
    public TextView tvSysNum;
    public TextView tvUnread;
    public RelativeLayout headContainer;
    public TextView tvCommentUnread;
    public ImageView ivLike;
    public TextView tvLikeUnread;
    public TextView tvLikeNum;
    public TextView tvSysUnread;
    public RecyclerView rv_dynamic_notify;
    public ImageView ivEmpty;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public BaseQuickAdapter<CommunityDynamicNotifyBean.DataBean, BaseViewHolder> notifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    @Override
    public void initData() {
        notifyAdapter = new BaseQuickAdapter<CommunityDynamicNotifyBean.DataBean, BaseViewHolder>(R.layout.item_user_message, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityDynamicNotifyBean.DataBean item) {
                helper.setText(R.id.tv_msg_name, getString(R.string.a5_msg_dynamic));
                helper.setText(R.id.tv_msg_content, item.getContent());
                helper.setText(R.id.tv_msg_time, TimeUtil.friendlyTime(item.getCreateTime()));
                helper.setGone(R.id.v_msg_unread, item.getStatus() == 0);
            }
        };
        rv_dynamic_notify.setLayoutManager(new LinearLayoutManager(this));
        rv_dynamic_notify.setAdapter(notifyAdapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAll();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        rlSign.setVisibility(!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && (int) SharedPreferenceUtil.getInstance().get("msg_sign_closed", 0) == 0 ? View.VISIBLE : View.GONE);
        loadAll();
    }

    /** The unread counts and the first page of post notices. */
    public void loadAll() {
        presenter.loadMessageCount(1);
        presenter.loadCommentNotify(1, 20);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_comment:
                UserMessageListActivity.start(this, 1);
                break;
            case R.id.ll_like:
                UserMessageListActivity.start(this, 2);
                break;
            case R.id.ll_sys:
                rv_dynamic_notify.smoothScrollToPosition(0);
                break;
            case R.id.tv_open:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.iv_sign_close:
                SharedPreferenceUtil.getInstance().put("msg_sign_closed", 1);
                rlSign.setVisibility(View.GONE);
                break;
        }
    }

    /** Shows n on an unread label, or hides it at zero. */
    public static void showUnread(TextView label, int n) {
        label.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        label.setText(String.valueOf(n));
    }

    @Override
    public void showMessageCount(UserMessageCountBean msgCountBean) {
        UserMessageCountBean.DataBean data = msgCountBean.getData();
        showUnread(tvCommentUnread, data.getComment());
        showUnread(tvLikeUnread, data.getLike());
        showUnread(tvSysUnread, data.getDynamic());
        tvUnread.setText(getString(R.string.a5_msg_unread_format, data.getAll()));
        SharedPreferenceUtil.getInstance().put("redPoint", data.getAll());
    }

    @Override
    public void showCommentNotify(List<CommunityDynamicNotifyBean.DataBean> notifyListBean) {
        mPtrClassicFrameLayout.refreshComplete();
        notifyAdapter.setNewData(notifyListBean);
        ivEmpty.setVisibility(notifyListBean == null || notifyListBean.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommentError(String msg) {
        mPtrClassicFrameLayout.refreshComplete();
        showToast(msg);
    }

    @Override
    public void showMessages(UserMessageData userMessages) {
    }

    @Override
    public void showLoadError(String message) {
        showToast(message);
    }

    @Override
    public void showReadError(String msg) {
    }

    @Override
    public void onReadSuccess(BaseData baseData) {
    }

    @Override
    public void showBatchError(String msg) {
    }

    @Override
    public void onBatchSuccess() {
    }

    @Override
    public void onDubWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> baseDataT) {
    }
}
