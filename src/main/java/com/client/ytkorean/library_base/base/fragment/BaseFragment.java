package com.client.ytkorean.library_base.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of the MVP fragments. onCreateView inflates {@link #getLayoutId()}, binds the views (the
 * _ViewBinding classes), creates the presenter, registers with EventBus when the fragment has
 * {@code @Subscribe} methods and runs {@link #initView(View)}, {@link #initData()} and
 * {@link #initListener()}. The first time the fragment is shown, {@link #lazyLoad()} runs.
 * onDestroyView unregisters and stops the presenter's requests.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends MvpBaseFragment implements IBaseView {
    public P presenter;
    public View rootView;
    /**
     * True once lazyLoad has run for the current view.
     */
    public boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView(View view);

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Runs the first time the fragment is visible after its view was made. By default it loads
     * the data through {@link #loadData()}; fragments that load in initView leave it empty.
     */
    public void lazyLoad() {
        loadData();
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lazyLoaded = false;
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onShown();
        }
    }

    private void onShown() {
        if (rootView != null && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        rootView = null;
        super.onDestroyView();
    }

    /**
     * Whether this class or a superclass below BaseFragment has an EventBus subscriber method.
     */
    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called by a tab before it opens another screen from a tap: the tap's feedback.
     */
    public void beforeNavigate() {
        performClickFeedback();
    }

    /**
     * A short vibration as feedback to a tap.
     */
    public void performClickFeedback() {
        if (getView() != null) {
            getView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /**
     * Shows the loading dialog of the host screen.
     */
    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
    }

    @Override
    public void stopRefresh() {
        hideLoading();
    }

    /**
     * Today's live class, or null before it was loaded.
     */
    public OnlineStatusBean.DataBean getOnlineData() {
        return Constants.User.onlineStatusBean == null ? null : Constants.User.onlineStatusBean.getData();
    }

    /**
     * State of today's live class: 0 upcoming, 1 live, 2 ended or none.
     */
    public int getOnlineStatus() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? 2 : data.getOnlineStatus();
    }

    public void setOnlineStatus(int status) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setOnlineStatus(status);
        }
    }

    /**
     * Whether the user booked the live class.
     */
    public boolean isAppointment() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data != null && data.isIsAppointment();
    }

    public void setAppointment(boolean appointment) {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data != null) {
            data.setIsAppointment(appointment);
        }
    }

    /**
     * The text of the booking reminder.
     */
    public String getOrderContent() {
        OnlineStatusBean.DataBean data = getOnlineData();
        return data == null ? "" : data.getOrderContent();
    }

    /**
     * Opens the live class room in the in-app web page; says so when its address is unknown.
     */
    public void openOnline() {
        OnlineStatusBean.DataBean data = getOnlineData();
        if (data == null || TextUtils.isEmpty(data.getJumpLink()) || getActivity() == null) {
            showToast("未获得直播间地址");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity");
        intent.putExtra("webUrl", data.getJumpLink());
        intent.putExtra("webTitle", data.getPopupTitle());
        intent.putExtra("showTitle", true);
        intent.putExtra("showShareBtn", true);
        startActivity(intent);
    }
}
