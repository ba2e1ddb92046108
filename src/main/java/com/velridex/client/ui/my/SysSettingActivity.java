/*
 * Settings screen: it fills the user's name, icon and sex from a serialized "userData" extra,
 * chooses whether the recommend-to-friend row shows, and shows the app version, the stored hobby
 * switch and the cache size. onViewClicked turns taps into popups, navigation or presenter calls.
 * Each presenter result comes back through a show…/…Error callback, which updates the views and
 * the shared static state in Constants.User and BaseApplication. Icon and sex edits arrive as
 * EventBus events on the main thread. An update runs in stages: showCheckVersion stores the
 * download URL, a message with code 191030 starts the download, and showDownloadedApk writes the
 * file and installs it.
 */
package com.velridex.client.ui.my;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.CacheUtils;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.my.username.EditNameActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class SysSettingActivity extends BaseActivity<SysSettingPresenter> implements SysSettingConstract.View {

    public RoundedImageView usericon;
    public TextView versioncode;
    public ImageView ivLeft2;
    public ImageView ivRight;
    public TextView tvHeadback;
    public LinearLayout headAll;
    public RelativeLayout headContainer;
    public TextView tvTitle;
    public ImageView ivLeft;
    public TextView username;
    public ImageView ivSex;
    public TextView tvSex;
    public SwitchCompat mHobbySwitch;
    public LinearLayout userClean;
    public LinearLayout userExit;
    public LinearLayout userPrivacy;
    public LinearLayout userPrivacy2;
    public RelativeLayout editUserIcon;
    public RelativeLayout editUserName;
    public RelativeLayout editUserSex;
    public RelativeLayout rlGiveHighPraise;
    public RelativeLayout rlRecommedToFriend;
    public LinearLayout rlVersion;
    public TextView tvLoginOut;
    public TextView vipCl;
    /**
     * Stays null when the activity starts without extras; showSexUpdated keeps its sex in step
     * with later edits.
     */
    public UserDetailBean userDetail;
    public TextView versonCode;
    /**
     * Set by showCheckVersion; until then dispatchMessage ignores the download message.
     */
    public String apkDownloadUrl;
    public TextView exitTv;
    public RelativeLayout editVersioncode;
    public TextView cacheSize;


    /**
     * Built in initData, shown when a download starts and dismissed on every success or failure
     * path.
     */
    public LoadingDialog downloadDialog;
    /**
     * True while a background cache clear is running, so a second confirm is ignored until the UI
     * thread resets it.
     */
    public boolean isClearingCache = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.mine_sys);
        downloadDialog = ShowPopWinowUtil.initDialogNew(this, "正在下载中.....请稍等");
        if (getIntent().getExtras() != null) {
            // getSerializable can still yield null when the key is absent, which is why the next
            // check repeats the null test.
            userDetail = (UserDetailBean) getIntent().getExtras().getSerializable("userData");
        }
        if (userDetail != null && userDetail.getData() != null) {
            username.setText(userDetail.getData().getNickName());
            Glide.with(this).load(userDetail.getData().getIcon()).into(usericon);
            // Sex codes: 1 is male, 2 is female, and any other value shows the unfilled label.
            if (userDetail.getData().getSex() == 1) {
                tvSex.setText("男生");
                ivSex.setImageResource(R.drawable.man_190813);
            } else if (userDetail.getData().getSex() == 2) {
                tvSex.setText("女生");
                ivSex.setImageResource(R.drawable.women_190813);
            } else {
                tvSex.setText("未填");
            }

        }

        // The first branch wins: when isMajiabao() is true the row is hidden whatever the version
        // flag says. Otherwise it is hidden only when isVersionAhead is true and the channel code
        // is "huawei". For example, a version-ahead build on any other channel still shows it.
        if (MajiaUtils.isMajiabao()) {
            rlRecommedToFriend.setVisibility(View.GONE);
        } else if (BaseApplication.isVersionAhead) {
            if (MateDataUtils.getChannelCode(getActivity()).equals("huawei")) {
                //华为渠道且版本高于线上版本时 隐藏推荐给朋友
                rlRecommedToFriend.setVisibility(View.GONE);
            } else {
                rlRecommedToFriend.setVisibility(View.VISIBLE);
            }
        } else {
            rlRecommedToFriend.setVisibility(View.VISIBLE);
        }


        // For a version of "2.3.1" this shows "v2.3.1 ", with the trailing space.
        versonCode.setText(StringHelper.newBuilder("v").append(AppUtils.getVersion()).append(" ").toString());
        exitTv.setText("退出登录");
        //判断爱好开关 0否 1是
        if (Constants.User.hobbySwitch == 1) {
            mHobbySwitch.setChecked(true);
        } else {
            mHobbySwitch.setChecked(false);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public SysSettingPresenter createPresenter() {
        return new SysSettingPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the name shown follows
        // Constants.User.nickName rather than the nickname taken from the extra.
        username.setText(Constants.User.nickName);

        // 显示缓存大小
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            cacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // The result comes back through showUserInfo or showUploadError.
        presenter.uploadIcon(new File(event.getPath()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        // The result comes back through showSexUpdated or showSexError.
        presenter.updateSex(event.getSex());

    }


    @Override
    public void showUserInfo(UserInfo info) {

        showToast("修改头像成功");
        //更新用户信息
        Constants.User.icon = info.getData().getIcon();
        Glide.with(this).load(info.getData().getIcon()).into(usericon);
    }

    @Override
    public void showUploadError(String error) {
        showToast(error);
    }

    @Override
    public void showSexUpdated(UserInfo userInfo, int sex) {
        //更新sex
        Constants.User.sex = sex;
        // Unlike initData, an unfilled sex here hides the icon with INVISIBLE, so the row keeps
        // its layout space.
        if (userDetail != null && userDetail.getData() != null) userDetail.getData().setSex(sex);
        if (sex == 1) {
            tvSex.setText("男生");
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.man_190813);

        } else if (sex == 2) {
            tvSex.setText("女生");
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(R.drawable.women_190813);
        } else {
            tvSex.setText("未填");
            ivSex.setVisibility(View.INVISIBLE);
        }
        showToast("修改性别成功");
    }

    @Override
    public void showSexError(String error) {
        showToast(error);
    }

    @Override
    public void showHobbyUpdated(int s) {
        // Closes the dialog opened before the hobby request in onViewClicked.
        dismissLoadingDialog();
        // The switch follows the value confirmed by the server rather than the user's tap. On
        // error the stored value and the switch are left as they were.
        Constants.User.hobbySwitch = s;
        if (Constants.User.hobbySwitch == 1) {
            mHobbySwitch.setChecked(true);
        } else {
            mHobbySwitch.setChecked(false);
        }
    }

    @Override
    public void showHobbyError(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void showCheckVersion(CheckVersionData data) {


        // Each nested level is checked because every later line dereferences getAppVersion().
        if (data == null || data.getData() == null || data.getData().getAppVersion() == null) {
            showToast("请求失败，请稍后重试");
            return;
        }

        apkDownloadUrl = data.getData().getAppVersion().getUrl();
        // Defaults to empty so the update popup never receives a null description.
        String littleVersionDecription = "";
        if (data.getData().getAppVersion().getDecription() != null) {
            littleVersionDecription = data.getData().getAppVersion().getDecription();
        }
        String newestVersion = data.getData().getAppVersion().getAppVersion();//最新版本为newestVersion
        // A result of zero or less clears both flags; a positive result, where the installed build
        // is ahead of the released one, sets both. isVersionAhead then drives the Huawei rule for
        // the recommend row in initData.
        if (AppUtils.compareVersion(AppUtils.getVersion(), newestVersion) <= 0) {
            BaseApplication.isVersionAhead = false;
            BaseApplication.isReviewVersion = false;
        } else {
            BaseApplication.isVersionAhead = true;
            BaseApplication.isReviewVersion = true;
        }

        // Forcibly values 0, 1 and 2 all open the same popup with true. Any other value, when an
        // update is needed, shows neither a popup nor a toast.
        if (data.getData().getNeedUpate() == 1) {

            if (data.getData().getAppVersion().getForcibly() == 1 || data.getData().getAppVersion().getForcibly() == 0) {

                ShowPopWinowUtil.ShowVersionUpdate(SysSettingActivity.this, tvTitle, littleVersionDecription, true);
            } else if (data.getData().getAppVersion().getForcibly() == 2) {
                ShowPopWinowUtil.ShowVersionUpdate(SysSettingActivity.this, tvTitle, littleVersionDecription, true);
            }

        } else {
            showToast("当前版本已是最新版本");

        }
    }

    @Override
    public void showVersionError(String error) {
        showToast(error);
    }

    @Override
    public void showDownloadedApk(ResponseBody responseBody) {
        // The file name is fixed, so each download overwrites the previous file in the APK
        // directory.
        File file = new File(AppUtils.getApkDir(), "ytjapaneseClient.apk");
        // try-with-resources closes all three streams even when a read or write throws.
        try (InputStream is = responseBody.byteStream();
             FileOutputStream fos = new FileOutputStream(file);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            fos.close();
            bis.close();
            is.close();
            // The dialog closes only after the whole body is written, and installation starts
            // after that.
            downloadDialog.dismiss();
            //下载成功后安装
            AppUtils.installationApk(SysSettingActivity.this, file);
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partly written file so a truncated package is not left in the APK
            // directory.
            file.delete();
            downloadDialog.dismiss();
            runOnUiThread(() -> showToast("下载失败，请稍后重试"));
        }
    }

    @Override
    public void showDownloadError(String error) {
        downloadDialog.dismiss();
        runOnUiThread(() -> showToast("下载失败，请稍后重试"));
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;

        // Only this message code starts a download. It does nothing until showCheckVersion has
        // stored a URL.
        if (what == 191030) {  //开始下载更新包
            if (apkDownloadUrl == null) return;
            presenter.downloadApk(apkDownloadUrl);
            downloadDialog.show();
        }

    }

    /**
     * Routes taps by view id; ids not listed fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this, view);
                break;
            case R.id.edit_user_name:
                Bundle bundle = new Bundle();
                // Hands the current nickname to the edit screen under the "username" key.
                bundle.putString("username", Constants.User.nickName);
                navigateWithBundle(EditNameActivity.class, bundle);
                break;
            case R.id.edit_user_sex:

                ShowPopWinowUtil.showEditSexDiglog(this);
                break;
            case R.id.iv_left:
                finish();
                break;


            case R.id.rl_giveHighPraise:
                //在线评价
                MobclickAgent.onEvent(this, "my_user_good");
                AppUtils.goRate(this, "com.velridex.client1");
                break;
            case R.id.rl_hobby_switch:
                // Requests the opposite of the stored value, so a stored 1 sends 0 and anything
                // else sends 1. Constants.User.hobbySwitch changes only when showHobbyUpdated
                // confirms.
                showDialog();
                if (Constants.User.hobbySwitch == 1) {
                    presenter.updateHobby(0);
                } else {
                    presenter.updateHobby(1);
                }
                break;
            case R.id.rl_recommendToFriend:
                //推荐给朋友
                MobclickAgent.onEvent(this, "my_recommendafriend");

                // The same fixed link, title and message are shared every time.
                String shareUrl = "https://share.example/static/appPage/download/v3/index.html";

                String title = "趣学配音学习日语，三天高效掌握五十音！";
                String msg = "快来加入声优大队，一起说日语吧！";

                ShowPopWinowUtil.showShareLink(SysSettingActivity.this, shareUrl, title, msg, R.mipmap.ic_launcher);


                break;
            case R.id.rl_version:
                //版本检测
                presenter.checkVersion();
                break;
            case R.id.tv_login_out:
                // When signed out, both this row and user_exit go to the login screen. When signed
                // in, this row shows a dialog with the account-deletion text and an extra true
                // argument, while user_exit shows the plain logout prompt.
                if (!BaseApplication.isLogin()) {
                    navigateTo(OneLoginActivity.class);
                } else {
                    ShowPopWinowUtil.ShowLoginOutDialog(this, tvTitle, "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。", "取消", "确定", true);
                }

                break;

            case R.id.user_clean:
                //清理缓存
                MobclickAgent.onEvent(this, "my_clearcache");

                // The guard sits inside the confirm callback, so it blocks repeated confirms;
                // opening the popup again is not blocked.
                ShowPopWinowUtil.showAlrtPopup(this, tvTitle, "是否清除缓存", "取消", "确定", () -> {
                    // 防止重复点击
                    if (isClearingCache) {
                        return;
                    }
                    isClearingCache = true;

                    // 使用线程池在后台执行清理操作
                    ExecutorService cleanExecutor = Executors.newSingleThreadExecutor();
                    // A new single-thread executor is made for each clear. shutdown() after the
                    // submit still lets the queued task run but accepts no new tasks, so the
                    // thread can end when the task is done.
                    cleanExecutor.execute(() -> {
                        // 在子线程中执行耗时的清理操作
                        CacheUtils.clearAllCache(SysSettingActivity.this);

                        // 切换回主线程更新UI
                        runOnUiThread(() -> {
                            showToast("缓存清理成功");
                            try {
                                // The size is read again after clearing so the label shows what is
                                // left.
                                String totalCacheSize = CacheUtils.getTotalCacheSize(SysSettingActivity.this);
                                cacheSize.setText(totalCacheSize);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reset only on the UI thread after the label refresh, so every
                            // confirm made before this point returns early.
                            isClearingCache = false;
                        });
                    });
                    cleanExecutor.shutdown();
                });

                break;

            case R.id.user_exit:
                //退出登录
                if (!BaseApplication.isLogin()) {
                    navigateTo(OneLoginActivity.class);
                } else {
                    ShowPopWinowUtil.ShowLoginOutDialog(this, tvTitle, "是否退出登录", "取消", "确定");
                }

                break;
            case R.id.user_privacy:
                //打开隐私授权页面


                StringBuilder privacyUrlSb = new StringBuilder();
                privacyUrlSb.append(BaseApplication.getContext().getString(R.string.privacy_url));

                // With a network, the client version and channel are appended as query parameters.
                // Offline, the fixed offline suffix from Constants is appended instead.
                if (NetWorkUtil.isNetworkAvailable(this.getActivity())) {
                    privacyUrlSb.append("&clientVersion=").append(MajiaUtils.getMaJiaVersion()).append("&channel=").append(MateDataUtils.getChannelCode(getActivity()));
                } else {
                    privacyUrlSb.append(Constants.privacyOfflineSuffix);
                }


                WebViewActivity.startWebViewSimple(this.getActivity(), privacyUrlSb.toString(), getString(R.string.app_name) + "隐私政策", true, false, "", "");

                break;
            case R.id.user_privacy2:
                //打开用户协议页面
                String Url = NetWorkUtil.isNetworkAvailable(this) ? Constants.userAgreementUrl : Constants.userAgreementOfflineUrl;
                WebViewActivity.startWebViewSimple(this, Url, getString(R.string.app_name) + "用户协议", true, false, "", "");

                break;
            default:
                break;
        }
    }
}
