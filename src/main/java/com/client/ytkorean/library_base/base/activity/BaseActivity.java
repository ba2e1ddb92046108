package com.client.ytkorean.library_base.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.WxConfigUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens. onCreate sets the layout of {@link #getLayoutId()}, binds the views
 * (the _ViewBinding classes), creates the presenter, registers with EventBus when the screen has
 * {@code @Subscribe} methods, and then runs the hooks in this order: {@link #initExtraData()},
 * {@link #initViews()}, {@link #initData()}, {@link #loadData()}, {@link #initListeners()},
 * {@link #onViewReady()}. onDestroy unregisters, closes the loading dialog and stops the
 * presenter's requests; the views stay bound, as subclasses still use them after
 * super.onDestroy().
 */
public abstract class BaseActivity<P extends MvpPresenter> extends MvpBaseActivity implements IBaseView {
    public P presenter;
    public BaseActivity activityInstance;
    /**
     * The application, which ends the app through exitApp().
     */
    public BaseApplication appManager;
    /**
     * The dialog of {@link #showDialog()}, made on first use.
     */
    public LoadingDialog loadingDialog;
    /**
     * The game font (assets fonts/WeibeiSC-Bold.ttf) of the landscape screens; null elsewhere.
     */
    public Typeface typeface;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    /**
     * Reads the intent before the views are set up.
     */
    public void initExtraData() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Starts the first loads, once the views and data are set up.
     */
    public void loadData() {
    }

    public void initListeners() {
    }

    /**
     * Runs last in onCreate; screens also call it when their content changed.
     */
    public void onViewReady() {
    }

    /**
     * True for screens shown in landscape.
     */
    public boolean isLandscape() {
        return false;
    }

    /**
     * True (the default) for a white status bar with dark icons.
     */
    public boolean shouldSetStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        appManager = BaseApplication.getInstance();
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            try {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/WeibeiSC-Bold.ttf");
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        if (shouldSetStatusBar()) {
            setStatusBarStyle(true);
        }
        presenter = createPresenter();
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initExtraData();
        initViews();
        initData();
        loadData();
        initListeners();
        onViewReady();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        releaseResources();
        super.onDestroy();
    }

    /**
     * Called as the screen is destroyed: a screen lets go of its pictures, players and dialogs.
     */
    public void releaseResources() {
    }

    /**
     * Whether this class or a superclass below BaseActivity has an EventBus subscriber method.
     */
    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Leaves the screen; screens with an exit dialog or cleanup override it.
     */
    public void close() {
        finish();
    }

    /**
     * Light (true): white status bar with dark icons. Dark (false): black bar with light icons.
     */
    public void setStatusBarStyle(boolean light) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(light ? Color.WHITE : Color.BLACK);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Hides (true) or shows (false) the status bar.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * A new, not yet shown loading dialog that the back key closes and a touch outside does not.
     */
    public LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).setCancelable(true).setCancelOutside(false).create();
    }

    /**
     * Shows the screen's loading dialog.
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void stopRefresh() {
        dismissLoadingDialog();
    }

    /**
     * State of today's live class: 0 upcoming, 1 live, 2 ended or none.
     */
    public int getOnlineStatus2() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? 2 : data.getOnlineStatus();
    }

    /**
     * Address of the live class room; empty when unknown.
     */
    public String getJumpLink2() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? "" : data.getJumpLink();
    }

    /**
     * Name of the live class room.
     */
    public String getPopupTitle() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? "" : data.getPopupTitle();
    }

    /**
     * Records whether the user booked the live class.
     */
    public void setAppointment(boolean appointment) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setIsAppointment(appointment);
        }
    }

    private OnlineStatusBean.DataBean getOnlineData() {
        return Constants.User.onlineStatusBean == null ? null : Constants.User.onlineStatusBean.getData();
    }

    /**
     * Opens the live class room in the in-app web page; says so when its address is unknown.
     */
    public void openWebPage() {
        if (TextUtils.isEmpty(getJumpLink2())) {
            showToast("未获得直播间地址");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity");
        intent.putExtra("webUrl", getJumpLink2());
        intent.putExtra("webTitle", getPopupTitle());
        intent.putExtra("showTitle", true);
        intent.putExtra("showShareBtn", true);
        startActivity(intent);
    }

    /**
     * Starts the consultation flow (adds the course adviser).
     */
    public void handleBackFlow() {
        trackEvent("back_flow");
        WxConfigUtils.onBackFlow();
    }
}
