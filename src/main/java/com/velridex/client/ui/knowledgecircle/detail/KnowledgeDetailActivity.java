/*
 * Shows one knowledge-group item as a header above its paged comment list, and lets the user copy
 * its file link, start a contact flow or post a comment. initData reads the item from the intent's
 * "data" extra, hands it to KnowDetailCommentAdapter and asks the presenter for the first page.
 * The presenter answers through showCommentList, showCommentResult or the error callbacks. Paging
 * uses lastCommentId as a cursor: it starts at 0, moves to the id of the last item received, and
 * pull-to-refresh resets it to 0. Taps on the header buttons arrive in onItemClick, keyed by view
 * id.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.graphics.drawable.PaintDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.dreamliner.loadmore.LoadMoreContainer;
import com.dreamliner.loadmore.LoadMoreHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.rvhelper.OptimumRecyclerView;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.interfaces.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;

import java.util.Collection;

public class KnowledgeDetailActivity extends BaseActivity<KnowledgeDetailPresenter> implements KnowledgeDetailConstract.View,
        ItemClickListener, OnRefreshListener, LoadMoreHandler {

    @BindView(R.id.rv_comment_list)
    public OptimumRecyclerView rvCommentList;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.head_all)
    public LinearLayout headAll;

    public KnowDetailCommentAdapter commentAdapter;
    /**
     * Item shown in the header; its id replaces knowledgeId in initData.
     */
    public KnowledgeCircleData.DataBean.DataGroupsBean dataGroup;
    public int knowledgeId = 3;
    /**
     * Paging cursor passed to the presenter. A value of 0 asks for the first page and makes
     * showCommentList replace the list rather than append to it.
     */
    public int lastCommentId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledgedetail;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The plain and "1" variants of each button do the same thing, because the adapter shows
        // one or the other depending on which values the item has.
        switch (view.getId()) {
            case R.id.tv_copy_link:
            case R.id.tv_copy_link1:
                // 复制下载链接
                MobclickAgent.onEvent(this,"know_circle_copy_url");
                CopyStringUtils.CopyString(this,dataGroup.getFileUrl());
                showToast("已复制链接，使用浏览器粘贴链接下载\n如有问题可点击“立即领取”");
                break;
            case R.id.tv_post_teacher:
            case R.id.tv_post_teacher1:
                // 联系老师
                MobclickAgent.onEvent(this,"know_circle_consultation");
                // Starts the shared contact flow with the "counselor" key; no item data is passed.
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.tv_post_comment:
                // Builds a bottom input popup from layout_input_reply1 each time the comment
                // button is tapped, with the reply name label hidden.
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
                final EditText et_message = (EditText) contentView.findViewById(R.id.et_message);
                et_message.setTextIsSelectable(true); //设置可以长按
                final TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
                final ImageView reply_close = (ImageView) contentView.findViewById(R.id.reply_close);
                final TextView reply_name = (TextView) contentView.findViewById(R.id.reply_name);
                reply_name.setVisibility(View.GONE);

                if (!TextUtils.isEmpty("")) {
                    et_message.setText("");
                    Spannable spanText = et_message.getText();
                    Selection.setSelection(spanText, 0);   //将光标移动到开头
                }

                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The popup is focusable so the EditText can receive keyboard input. The
                // background drawable lets a tap outside the popup close it.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new PaintDrawable());
                // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                //设置确认键点击
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Text that is empty after trimming is not sent, but the popup closes
                        // either way. Sent text goes untrimmed, with the current knowledgeId.
                        String shouhuxin = et_message.getText().toString();
                        if (!TextUtils.isEmpty(shouhuxin.trim())) {
                            presenter.sendComment(shouhuxin,knowledgeId);
                        }
                        popupWindow.dismiss();
                    }
                });
                reply_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                et_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });

                // Focus is requested last, after the popup is shown, so the cursor sits in the
                // field and typing can start at once.
                et_message.setFocusable(true);
                et_message.setFocusableInTouchMode(true);
                et_message.requestFocus();
                break;
        }
    }

    @Override
    public KnowledgeDetailPresenter createPresenter() {
        return new KnowledgeDetailPresenter(this);
    }

    @Override
    public void initData() {
        // Requires an extras bundle with a serializable "data" entry; without it this line throws
        // before the list is set up.
        dataGroup = (KnowledgeCircleData.DataBean.DataGroupsBean) getIntent().getExtras().getSerializable("data");
        getIntent().getExtras().getString("miniprogramPath");
        getIntent().getExtras().getString("weChatId");
        tvTitle.setText(dataGroup.getTitle());
        knowledgeId = dataGroup.getId();
        rvCommentList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rvCommentList.getRecyclerView().setNestedScrollingEnabled(false);
        commentAdapter = new KnowDetailCommentAdapter(this,this);
        rvCommentList.setAdapter(commentAdapter);
        commentAdapter.setDataGroup(dataGroup);
        // Load-more runs automatically with a threshold of one item and calls onLoadMore;
        // pull-to-refresh calls onRefresh.
        rvCommentList.getLoadMoreContainer().setAutoLoadMore(true);
        rvCommentList.setNumberBeforeMoreIsCalled(1);
        rvCommentList.setLoadMoreHandler(this);
        rvCommentList.setRefreshListener(this);
        loadComments();
    }

    /**
     * Asks for up to 20 comments after lastCommentId. showCommentList compares against the same 20
     * to decide whether more exist.
     */
    public final void loadComments(){
        presenter.loadComments(knowledgeId,lastCommentId,20);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left){
            finish();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadComments();
    }

    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Resetting the cursor first sends the reply down the first-page path of showCommentList,
        // which rebuilds the list with a new header placeholder.
        lastCommentId = 0;
        commentAdapter.clear();
        loadComments();
    }

    @Override
    public void showCommentResult(KnowCommentBackData data) {
        // A missing reply or one whose message is not "success" shows its message as a toast, or a
        // null toast text when there is no reply, and leaves the list unchanged.
        if (data == null || data.getData() == null || !"success".equals(data.getMsg())) {
            showToast(data == null ? null : data.getMsg());
            return;
        }
        // Index 1 puts the new comment right below the header at position 0.
        commentAdapter.addItem(data.getData(),1);
    }

    @Override
    public void showCommentList(KnowCommentListData data) {
        if (data == null || !"success".equals(data.getMsg()) || data.getData() == null) {
            showToast(data == null ? null : data.getMsg());
            return;
        }

        // The count is taken before the placeholder is added, so a full first page of 20 comments
        // still reads as 20 even though the adapter then holds 21 items.
        int received = data.getData().size();
        if(lastCommentId == 0){
            // An empty DataBean takes position 0 so that comment positions line up with the
            // adapter's header row, which is bound from dataGroup and not from this item.
            KnowCommentListData.DataBean dataBean = new KnowCommentListData.DataBean();
            data.getData().add(0,dataBean);
            commentAdapter.setDataList(data.getData());
        }else{
            commentAdapter.addDataList((Collection) data.getData());
        }
        // On a first page the placeholder keeps the list non-empty, so the cursor always moves. On
        // later pages an empty reply keeps the old cursor. For example, a page ending with a
        // comment of id 812 sets lastCommentId to 812 for the next request.
        if (!data.getData().isEmpty()) {
            lastCommentId = data.getData().get(data.getData().size() - 1).getId();
        }
        // More is offered only while the page just received held a full 20 comments. The
        // header placeholder is not counted.
        if (received == 20) {
            if (rvCommentList != null) {
                rvCommentList.loadMoreFinish(false, true);
            }
        } else {
            if (rvCommentList != null) {
                rvCommentList.loadMoreFinish(false, false);
            }
        }
    }

    @Override
    public void showCommentListError(String msg) {
        // After an error the list is still told that more can be loaded, so a later scroll retries
        // with the same cursor.
        showToast(msg);
        if (rvCommentList != null) {
            rvCommentList.loadMoreFinish(false, true);
        }
    }

    @Override
    public void showCommentError(String msg) {

    }
}
