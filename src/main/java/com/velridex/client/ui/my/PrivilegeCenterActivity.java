/*
 * Shows the user's membership state, read from the global Constants.User fields, and offers two
 * actions: requesting membership, which records an event and calls WxConfigUtils.onBackFlow, and
 * redeeming a code in a dialog whose button calls presenter.redeemVipCode. The presenter answers
 * through showResultMessage or showVipActivated. A successful activation updates Constants.User,
 * refreshes the header and starts a 2-second timer that closes the dialog. Back presses and the
 * left arrow go through close(), which shows an exit dialog to non-members.
 */
package com.velridex.client.ui.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.my.Members;
import com.velridex.client.module.my.VipCodeResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.StringHelper;

@SuppressLint("NonConstantResourceId")
public class PrivilegeCenterActivity extends BaseActivity<PrivilegeCenterPresenter> implements PrivilegeCenterContract.View {

    public RoundedImageView ivHead;
    public TextView tv_vip_name;
    public TextView tv_vip_tip_2;
    public TextView tv_vip_tip;
    public TextView bt_vip;
    public TextView tv_vip_time;
    public ImageView vip_iv;
    public ImageView mVipImage;
    /**
     * The code activation dialog, rebuilt on each iv_course_auth click and dismissed by the timer
     * after a success.
     */
    public Dialog activateDialog;

    /**
     * 结果消息
     */
    public TextView resultMsgView;

    /**
     * 定时关闭弹窗，延时2秒
     */
    public CountDownTimer countDownTimer;

    /**
     * Leave-confirmation dialog built by close(); it is only created when vipStatus is not 1.
     */
    public Dialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privilege_center;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void close() {
        // Unless Constants.User.vipStatus is 1, leaving goes through a dialog where bt_exit finishes and
        // bt_continue only dismisses.
        if (Constants.User.vipStatus != 1) {
            // A dialog that is already showing is dismissed first, so repeated back presses do not
            // stack two exit dialogs.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            exitDialog = new Dialog(this, R.style.BaseDialogStyle);
            exitDialog.setContentView(R.layout.dialog_vip_exit);
            exitDialog.findViewById(R.id.bt_exit).setOnClickListener(view -> {
                finish();
            });
            exitDialog.findViewById(R.id.bt_continue).setOnClickListener(view -> {
                exitDialog.dismiss();
            });
            exitDialog.show();
        } else {
            finish();
        }

    }

    @Override
    public PrivilegeCenterPresenter createPresenter() {
        return new PrivilegeCenterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the public view fields; initData and refreshVipInfo dereference them, so they
        // must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void showResultMessage(String message) {
        // resultMsgView is null until the activation dialog has been opened, so results that
        // arrive before then are dropped. An empty message keeps the current text, such as the
        // empty string set on submit, but still switches it to the error color.
        if (resultMsgView != null) {
            if (!TextUtils.isEmpty(message)) {
                resultMsgView.setText(message);
            }
            resultMsgView.setTextColor(Color.parseColor("#e64545"));
        }
    }

    @Override
    public void showVipActivated(VipCodeResult result) {
        // Any earlier timer is cancelled, so only one auto-close is ever pending; because the
        // interval equals the 2000 ms total, onTick has nothing to do and onFinish fires once
        // after 2 s.
        cancelCountDown();
        countDownTimer = new CountDownTimer(2000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (activateDialog != null && activateDialog.isShowing()) {
                    activateDialog.dismiss();
                }
            }
        }.start();

        // The global state changes only when the result carries data; new Date reads getEndTime as
        // milliseconds, and the value is stored as yyyy-MM-dd text for refreshVipInfo to display.
        if (result != null && result.getData() != null) {
            Constants.User.vipStatus = 1;
            Constants.User.vipEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(result.getData().getEndTime()));
        }
        // The success text is shown even when the result had no data to store.
        if (resultMsgView != null) {
            resultMsgView.setText("会员码激活成功~");
            resultMsgView.setTextColor(Color.parseColor("#24b33c"));
        }
        refreshVipInfo();
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this);
        tv_vip_tip_2.setText(SpannableUtil.changeTextColor(Color.parseColor("#CF4E3C"), "开通星光会员尊享7大权益", "7大权益"));
        refreshVipInfo();
        trackEvent("IntoPrivilegeCenter");
        ImageLoader.getInstance().loadImage(mVipImage, "http://res.media.example/ielts/20220615/457b64a9039c2e55675a23102650ac47.png");

        // Fires once after 15 s; the activity may be gone by then, so the event is sent only while
        // it exists and is not finishing.
        tv_vip_tip_2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    trackEvent("IntoPrivilegeCenterOver15Seconds");
                }
            }
        }, 15000);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PrivilegeCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void onClick(View v) {
        // Views are told apart by id because the binding routes every click here.
        switch (v.getId()) {
            case R.id.iv_left:
                close();
                break;
            case R.id.bt_vip:
            case R.id.rl_commit:
                trackEvent("PrivilegeCenter_request_vip");
                // bt_vip and rl_commit share this path: a tracking event, then
                // WxConfigUtils.onBackFlow with "counselor".
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.iv_course_auth:
                // Any previous dialog is closed, and resultMsgView is pointed at the new dialog's
                // text view so presenter callbacks write into the visible one.
                if (activateDialog != null && activateDialog.isShowing()) {
                    activateDialog.dismiss();
                }
                activateDialog = new Dialog(this, R.style.BaseDialogStyle);
                activateDialog.setContentView(R.layout.dialog_vip_activate);
                EditText et_code = activateDialog.findViewById(R.id.et_code);
                resultMsgView = activateDialog.findViewById(R.id.tv_result_msg);
                activateDialog.findViewById(R.id.bt_activate).setOnClickListener(view -> {
                    String code = StringHelper.getTrimmedText(et_code);
                    // Input that is empty after trimming shows a toast and sends no request.
                    if (TextUtils.isEmpty(code)) {
                        showToast("激活码不能为空");
                        return;
                    }
                    trackEvent("VipActivateDialog_request_vip");
                    KeyboardUtils.hideKeyboard(this, et_code);
                    // A pending auto-close from an earlier success is cancelled so it cannot close
                    // the dialog during this attempt, and the old result text is cleared before
                    // the new reply arrives.
                    cancelCountDown();
                    if (resultMsgView != null) {
                        resultMsgView.setText("");
                    }
                    if (presenter != null) {
                        Members members = new Members(code);
                        presenter.redeemVipCode(members);
                    }
                });
                // However the dialog is dismissed, the timer is stopped, so onFinish does not run
                // for a closed dialog.
                activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancelCountDown();
                    }
                });
                activateDialog.show();
                break;
        }
    }

    /**
     * 刷新VIP信息
     */
    public final void refreshVipInfo() {
        ImageLoader.getInstance().loadCircleImage(ivHead, Constants.User.icon);
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            tv_vip_name.setText(Constants.User.nickName);
        } else {
            tv_vip_name.setText("");
        }
        // vipStatus 1 takes precedence over isOldMembers. It shows the end date with the renew
        // label, isOldMembers 1 shows the same header with an expiry notice in place of the date,
        // and any other state shows the join prompt with the time and badge hidden.
        if (Constants.User.vipStatus == 1) {//vip
            tv_vip_tip.setText("恭喜你已成为星光会员哟～ ");
            tv_vip_name.setTextColor(Color.parseColor("#DEBC9A"));
            tv_vip_tip.setTextColor(Color.parseColor("#DEBC9A"));
            bt_vip.setText("立即续费");
            tv_vip_time.setVisibility(View.VISIBLE);
            vip_iv.setVisibility(View.VISIBLE);
            tv_vip_time.setText(String.format(getString(R.string.valid_until_format), Constants.User.vipEndTime));
        } else if (Constants.User.isOldMembers == 1) {
            tv_vip_tip.setText("恭喜你已成为星光会员哟～ ");
            tv_vip_name.setTextColor(Color.parseColor("#DEBC9A"));
            tv_vip_tip.setTextColor(Color.parseColor("#DEBC9A"));
            bt_vip.setText("立即续费");
            tv_vip_time.setVisibility(View.VISIBLE);
            tv_vip_time.setText("特权已到期，请续费");
            vip_iv.setVisibility(View.GONE);
        } else {
            tv_vip_tip.setText("暂未开通星光会员，立即开通吧～ ");
            tv_vip_name.setTextColor(Color.parseColor("#FFFFFF"));
            tv_vip_tip.setTextColor(Color.parseColor("#9E9E9E"));
            bt_vip.setText("立即开通");
            tv_vip_time.setVisibility(View.GONE);
            vip_iv.setVisibility(View.GONE);
        }
    }

    /**
     * 取消定时关闭
     */
    public final void cancelCountDown() {
        // Nulling the field after cancel lets the several callers invoke this repeatedly without
        // effect.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The timer and both dialogs are torn down here so that no callback or open dialog
        // outlives the activity's window.
        cancelCountDown();
        super.onDestroy();
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = null;
        }

        if (activateDialog != null) {
            if (activateDialog.isShowing()) {
                activateDialog.dismiss();
            }
            activateDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and handed to close(), so non-members get the exit dialog
            // instead of an immediate finish.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
