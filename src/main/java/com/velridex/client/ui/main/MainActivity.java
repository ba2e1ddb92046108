package com.velridex.client.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.GetWxConfigNewEvent;
import com.client.ytkorean.library_base.event.SaveActivationEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.velridex.client.R;
import com.velridex.client.event.SaveByUUIDEvent;
import com.velridex.client.module.main.GetWindowBean;
import com.velridex.client.module.netBody.ActionTypeBody;
import com.velridex.client.module.netBody.WebAppActivateBody;
import com.velridex.client.ui.community.fragment.CommunityFragment;
import com.velridex.client.ui.dub.DubFragment;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.fiftytones.FiftyTonesFragment;
import com.velridex.client.ui.my.MyFragment;
import com.velridex.client.ui.recommend.RecommendFragment;
import com.velridex.client.utils.CourseRefuelUtils;
import com.velridex.client.utils.MemoryInfoUtil;
import com.velridex.client.utils.SimpleUtils;
import com.velridex.client.widgets.banner3d.SensorLayout;
import com.velridex.client.widgets.component.FiftyGameComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen with five tabs in a view pager. It also handles EventBus events for the ad window,
 * WeChat config, activation and user operations, and passes them to the presenter.
 */
@Route(path = "/main/Main")
public class MainActivity extends BaseActivity<MainPresenter> implements MainConstract.View, RadioGroup.OnCheckedChangeListener {

    public long lastBackPressTime;

    @BindView(R.id.mViewPager)
    public CustomViewPager mViewPager;
    @BindView(R.id.rg_group)
    public RadioGroup rg_group;
    @BindView(R.id.rb_recommend)
    public RadioButton rbRecommend;
    @BindView(R.id.rb_fifty_tones)
    public RadioButton rbFiftyTones;
    @BindView(R.id.rb_dub)
    public RadioButton rbDub;
    @BindView(R.id.online_iv)
    public ImageView onlineIv;
    @BindView(R.id.online_ll)
    public RelativeLayout onlineLl;
    @BindView(R.id.rb_course)
    public RadioButton rbCourse;
    @BindView(R.id.rb_my)
    public RadioButton rbMy;
    @BindView(R.id.iv_dub)
    public ImageView ivDub;
    @BindView(R.id.bt_circle)
    public LinearLayout btCircle;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showHomeAd(GetWindowBean getWindowBean) {
        // Nothing is shown for a null response, a null list or an empty list. Only the first entry
        // is used.
        if (getWindowBean == null) return;
        if (getWindowBean.getData() == null) return;
        if (getWindowBean.getData().size() <= 0) return;

        GetWindowBean.DataBean dataBean = getWindowBean.getData().get(0);

        final Dialog dialog = new Dialog(MainActivity.this);
        View dialogContent = View.inflate(MainActivity.this, R.layout.dialog_main_ad, null);
        dialog.setContentView(dialogContent);

        ImageView ivAd = dialogContent.findViewById(R.id.iv_ad);
        ImageView ivBackground = dialogContent.findViewById(R.id.iv_background);
        ImageView ivForeground = dialogContent.findViewById(R.id.iv_foreground);
        SensorLayout sensorLayout = dialogContent.findViewById(R.id.sensor_layout);
        sensorLayout.setDirection(-1);
        ImageView ivClose = dialogContent.findViewById(R.id.iv_close);
        RelativeLayout rlContent = dialogContent.findViewById(R.id.rl_content);

        // Taps on the sensor layout and on the ad image go to rlContent, so a single handler does
        // the tracking, the jump and the dismissal.
        sensorLayout.setOnClickListener(view -> rlContent.performClick());
        ivAd.setOnClickListener(view -> rlContent.performClick());

        rlContent.setOnClickListener(view -> {
            // A null first entry makes the click do nothing.
            if (dataBean == null) return;
            EventBus.getDefault().post(new SaveUserOperationEvent("window", dataBean.getExtendString()));
            MobclickAgent.onEvent(MainActivity.this, "home_ad_click", dataBean.getJumpUrl());
            SimpleUtils.onAvClick(this, getResources().getString(R.string.app_name), dataBean.getJumpUrl(), null, null,
                    true, dataBean.getMiniprogramPath(), dataBean.getWinWeixin(), dataBean.getBottomText(), dataBean.getExtendString());
            dialog.dismiss();
        });
        ivClose.setOnClickListener(v -> dialog.dismiss());

        Glide.with(this).load(dataBean.getImageUrl()).listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of -1 makes an animated GIF loop forever. Returning false lets
                // Glide still put the resource into the view.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(-1);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default behaviour.
                return false;
            }
        }).into(ivAd);

        // The background and foreground layers load only when their URL is non-empty. Otherwise
        // those views stay empty.
        if (!TextUtils.isEmpty(dataBean.getBackgroundUrl()))
            Glide.with(getActivity()).load(dataBean.getBackgroundUrl()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(-1);
                    }
                    return false;
                }
            }).into(ivBackground);

        if (!TextUtils.isEmpty(dataBean.getForegroundUrl()))
            Glide.with(getActivity()).load(dataBean.getForegroundUrl()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(-1);
                    }
                    return false;
                }
            }).into(ivForeground);

        // The dialog is shown, and its time and event recorded, only while the activity is not
        // finishing. Showing a dialog over a finishing activity can fail with a bad window token.
        if (!isFinishing()) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Full screen, with no window background or decor padding, so the ad layout alone
            // decides what is visible.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setBackgroundDrawable(null);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(layoutParams);
            dialog.show();
            // Stores the last display time in milliseconds. It is written only when the dialog is
            // actually shown.
            SharedPreferenceUtil.getInstance().put("AD_HOME_TIME", System.currentTimeMillis());
            MobclickAgent.onEvent(MainActivity.this, "home_ad_show");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent event) {
        // Status 1 swaps the course radio button for the animated live entry. Any other value
        // brings back the course button and the grey icon. initData applies the same rule at
        // startup.
        if (getOnlineStatus2() == 1) {
            onlineLl.setVisibility(View.VISIBLE);
            rbCourse.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(onlineIv,
                    "http://cdn.example/image/activity/20200518/696b145b0d8d43768b8de1e74499c028.gif");
        } else {
            onlineLl.setVisibility(View.GONE);
            rbCourse.setVisibility(View.VISIBLE);
            onlineIv.setImageResource(R.drawable.ic_kechen_grey);
        }
    }

    @Override
    public void markUuidSaved(BaseData baseData) {
        // Kept in the non-clearing store so that saveByUUIDEvent stops reporting once this flag is
        // set.
        SharedPreferenceUtil.getInstance().putNotClear("savaH5ByUUID", true);
    }

    @Override
    public void initData() {
        // Cache the WebView user agent, then throw the WebView away
        WebView webView = new WebView(this);
        // A zero-size layout is enough to read the settings. The view is never added to the
        // screen.
        webView.layout(0, 0, 0, 0);
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        SharedPreferenceUtil.getInstance().putNotClear("USER_AGENT_STRING", userAgent);
        webView.removeAllViews();
        webView.stopLoading();
        webView.destroy();

        // The new-user event is sent only while MAIN_VERSION is below 1. After that, 1 is stored
        // so later launches skip it.
        int mainVersion = (int) SharedPreferenceUtil.getInstance().get("MAIN_VERSION", 0);
        if (mainVersion < 1) {
            MobclickAgent.onEvent(getActivity(), "new_user_action", "首页");
            SharedPreferenceUtil.getInstance().put("MAIN_VERSION", 1);
        }

        if (getOnlineStatus2() == 1) {
            onlineLl.setVisibility(View.VISIBLE);
            rbCourse.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(onlineIv,
                    "http://cdn.example/image/activity/20200518/696b145b0d8d43768b8de1e74499c028.gif");
        } else {
            onlineLl.setVisibility(View.GONE);
            rbCourse.setVisibility(View.VISIBLE);
            onlineIv.setImageResource(R.drawable.ic_kechen_grey);
        }

        // Page order is fixed: 0 recommend, 1 the page from the router, 2 dub or community, 3
        // fifty tones, 4 my. switchTab, the circle button and onCheckedChanged all index into this
        // order.
        fragments = new ArrayList<>();
        fragments.add(new RecommendFragment());

        // The page is resolved by its path through ARouter. The returned Object is cast to
        // Fragment.
        Fragment fragmentWallet = (Fragment) ARouter.getInstance().build("/experience/WalletMain").navigation();
        fragments.add(fragmentWallet);
        // Which page sits at index 2 depends on isMajiabao(). The circle button's cast to
        // CommunityFragment is guarded by the same check.
        if (MajiaUtils.isMajiabao()) {
            fragments.add(new DubFragment());
        } else {
            fragments.add(new CommunityFragment());
        }
        fragments.add(new FiftyTonesFragment());
        fragments.add(new MyFragment());

        // A limit of 5 keeps every page alive on both sides of the current one.
        mViewPager.setOffscreenPageLimit(5);
        // With this behaviour, only the visible page reaches the resumed state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the same instances every time, so page state lives in the fragments
                // list.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Left empty so pages leaving the window are not removed by the adapter. Together with
            // the offscreen limit, every page keeps its view.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });

        // The first tab is checked before the listener is attached, so this initial check does not
        // trigger onCheckedChanged.
        switchTab(0);
        rg_group.setOnCheckedChangeListener(this);

        // -1 means the launching intent carried no dub.
        int dubId = getIntent().getIntExtra("dubId", -1);
        if (dubId != -1) {
            DubPreviewActivity.launch(MainActivity.this, dubId);
        }

        onlineLl.setOnClickListener(v -> {
            trackEventWithValue("Classroom_Home", "直播中");
            switchTab(1);
            openWebPage();
        });

        // A second tap on the current circle tab refreshes the community page
        btCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps get(2) in range.
                if (mViewPager.getCurrentItem() == 2&& fragments.size() >= 3) {
                    if (!MajiaUtils.isMajiabao()) {
                        Fragment fragment = fragments.get(2);
                        CommunityFragment moduleFragment = (CommunityFragment) fragment;
                        moduleFragment.startAutoRefresh();
                    }
                } else {
                    switchTab(2);
                    trackEvent("Click_on_the_circle");
                    // The circle tab is a LinearLayout, not a radio button, so its active look
                    // comes from the selected state of iv_dub.
                    findViewById(R.id.iv_dub).setSelected(true);
                }
            }
        });

        // GalleryFinal needs this configuration before any picker opens.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindow(getWindowEvent event) {
        // The fifty-tones guide is shown once, with the flag kept in the non-clearing store. Its
        // dismissal runs checkHomeDialog, so the window request follows the guide rather than
        // appearing at the same time.
        if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_OPEN_GUIDE_FIFTY_GAME", true)) {
            SharedPreferenceUtil.getInstance().putNotClear("IS_OPEN_GUIDE_FIFTY_GAME", false);
            showFiftyGameGuide();
        } else {
            if (presenter != null) {
                presenter.loadWindow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxConfigNewEvent(GetWxConfigNewEvent event) {
        if (presenter != null) {
            // A cached WeChat config is used directly. Only without one is it fetched, and the
            // result arrives in onWxConfigLoaded or onWxConfigFailed.
            WxConfigBean wxConfigBean = WxConfigUtils.getWxConfigData();
            if (wxConfigBean != null) {
                WxConfigUtils.dealWxJumpStep();
            } else {
                presenter.loadConfig();
            }

        }
    }


    public void switchTab(int position) {
        mViewPager.setCurrentItem(position, false);
        if (position != 0) {
            // After the first tab, group children are offset by one: tab 1 checks child 2 and tab
            // 4 checks child 5. check() fires onCheckedChanged, which calls switchTab again with
            // the same index. That second check finds the button already checked, so the calls
            // stop there.
            rg_group.check(rg_group.getChildAt(position + 1).getId());
        } else {
            rg_group.check(rg_group.getChildAt(position).getId());
        }
        // Tab 0 styling depends on isMajiabao(), tab 1 uses a fixed dark colour, and every other
        // tab uses setStatusBarStyle(true).
        if (position == 0) {
            if (MajiaUtils.isMajiabao()) {
                StatusBarUtil.setImmersionMode(getActivity());
            }
            StatusBarUtil.setMode(this, MajiaUtils.isMajiabao(), !MajiaUtils.isMajiabao() ? Color.parseColor("#301925") : 0);
        } else if (position == 1) {
            StatusBarUtil.setMode(this, false, Color.parseColor("#30192e"));
        } else {
            setStatusBarStyle(true);
        }
    }

    public void checkHomeDialog() {
        // Logged-out users get neither the home dialog nor the window. If CourseRefuelUtils shows
        // its own dialog, the window request is skipped.
        if (!BaseApplication.isLogin(getActivity())) {
            return;
        }
        if (CourseRefuelUtils.showHomeDialog(this)) return;
        EventBus.getDefault().post(new getWindowEvent());
    }

    public void showFiftyGameGuide() {
        // The 100 ms delay gives the radio button time to be laid out before the guide measures it
        // as its target.
        rbFiftyTones.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(rbFiftyTones)
                        .setAlpha(150)
                        .setHighTargetPadding(5)
                        .setHighTargetGraphStyle(1);

                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        checkHomeDialog();
                    }
                });
                builder.addComponent(new FiftyGameComponent());
                builder.createGuide().show(getActivity());
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit the whole app. The first press only records the time and
        // shows a toast.
        if (currentTime - lastBackPressTime < 2 * 1000) {
            appManager.exitApp();
        } else {
            lastBackPressTime = currentTime;
            showToast("再按一次退出");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId != 2) {
            findViewById(R.id.iv_dub).setSelected(false);
        }
        switch (checkedId) {
            case R.id.rb_recommend:
                if (rbRecommend.isChecked()) {
                    switchTab(0);
                }
                break;
            case R.id.rb_course:
                if (rbCourse.isChecked()) {
                    trackEventWithValue("Classroom_Home", "非直播");
                    switchTab(1);
                }
                break;
            case R.id.rb_my:
                if (rbMy.isChecked()) {
                    switchTab(4);
                }
                break;
            case R.id.rb_fifty_tones:
                if (rbFiftyTones.isChecked()) {
                    switchTab(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(getActivity(), "phoneInfo", MemoryInfoUtil.getMemoryInfoStr());
        // Both callbacks are empty, so this only prompts for READ_PHONE_STATE.
        PermissionHelper.runOnPermissionGranted(this, null, () -> {
        }, () -> {
        }, Manifest.permission.READ_PHONE_STATE);

        if(mViewPager != null){
            // After 2000 ms, either the one-time fifty-tones guide or the home dialog check runs.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_OPEN_GUIDE_FIFTY_GAME", true)) {
                        SharedPreferenceUtil.getInstance().putNotClear("IS_OPEN_GUIDE_FIFTY_GAME", false);
                        showFiftyGameGuide();
                    } else {
                        checkHomeDialog();
                    }

                }
            }, 2000);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri scheme = intent.getData();
        if (scheme != null) {
            String dubId = scheme.getQueryParameter("dubid");
            if (!TextUtils.isEmpty(dubId)) {
                DubPreviewActivity.launch(MainActivity.this, Integer.parseInt(dubId));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The OAID is requested only while none is stored, and only on API 28 or newer. The
        // first-open activation is posted inside this callback, so it is never posted on older
        // devices or once an OAID is stored.
        if (TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().getNotClear("ANDROID_OAID", ""))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                UMConfigure.getOaid(getActivity(), s -> {
                    if (!TextUtils.isEmpty(s)) {
                        SharedPreferenceUtil.getInstance().putNotClear("ANDROID_OAID", s);
                    }
                    // IS_FIRST_OPEN_APP is cleared right after posting, so activation type 0 is
                    // sent once even if the callback runs again.
                    if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_FIRST_OPEN_APP", true)) {
                        EventBus.getDefault().post(new SaveActivationEvent(0));
                        SharedPreferenceUtil.getInstance().putNotClear("IS_FIRST_OPEN_APP", false);
                    }
                });
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posted on every focus change. saveByUUIDEvent filters these with its saved flag and
        // throttle.
        EventBus.getDefault().post(new SaveByUUIDEvent(MainActivity.class.getName()));
    }

    /**
     * 保存用户激活
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveActivation(SaveActivationEvent event) {
        if (presenter != null) {
            presenter.saveActivationReflux(new ActionTypeBody(event.getType()));
        }
    }

    /**
     * 保存平台、用户激活渠道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveByUUIDEvent(SaveByUUIDEvent event) {
        if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("savaH5ByUUID", false))
            return;
        // Repeated focus events are throttled through DoubleClickUtils with a 5000 ms window.
        if (!DoubleClickUtils.isFastClick(5000)) {
            return;
        }
        // Runs 1 s later and reads the clipboard. Empty or null text is sent as "".
        handler.postDelayed(() -> {
            CopyStringUtils.getClipboardText(getActivity(), str -> {
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                if (presenter != null) {
                    // Format is network-release-halfWidth-halfHeight, using integer division. For
                    // example, a 1080x2340 screen contributes "540-1170".
                    String typeInfo = NetWorkUtil.getNetworkType() + "-"
                            + Build.VERSION.RELEASE + "-"
                            + DensityUtil.getScreenWidth(getActivity()) / 2 + "-"
                            + DensityUtil.getScreenHeight(getActivity()) / 2;
                    presenter.activateWebApp(new WebAppActivateBody(str, typeInfo));
                }
            });
        }, 1000);
    }

    /**
     * 用户操作地址上报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserOperation(SaveUserOperationEvent event) {
        if (presenter != null) {
            presenter.saveUserOperation(event);
        }
    }

    @Override
    public void onWxConfigFailed() {
        // The loading dialog is dismissed on both outcomes. On failure the default WeChat action
        // is used.
        dismissLoadingDialog();
        WxConfigUtils.openDefaultWx();
    }

    @Override
    public void onWxConfigLoaded(WxConfigBean wxConfigBean) {
        dismissLoadingDialog();
        WxConfigUtils.saveWxConfigAutoJump(wxConfigBean);
    }
}
