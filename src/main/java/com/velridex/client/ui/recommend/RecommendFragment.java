/*
 * Home recommend screen: a header with a message dot and a study box above a ViewPager of child
 * fragments. Its views are set by RecommendFragment_ViewBinding, and clicks on three of them
 * arrive in onViewClicked. At initView the message dot shows a count cached under the
 * SharedPreferenceUtil key "redPoint". While logged in, that count is refreshed through
 * RecommendPresenter on every resume and every AddRedPointEvent. showMessageCount then updates the
 * dot, the launcher badge and the cache together.
 */
package com.velridex.client.ui.recommend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.ui.recommend.popular.RecommendPopularFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendConstract.View {
    public ViewPager vp_recommend_content;
    public View tvMessage;
    public ImageView userMsg;
    public RelativeLayout llMessage;
    public LinearLayout studyBox;
    public LinearLayout fiftyMap;
    public TextView tvStudy;
    public LinearLayout llTop;
    /**
     * Pages of the ViewPager. RecommendPagerAdapter reads this list on every getCount and getItem
     * call, so it must be filled before the adapter is attached.
     */
    public List<BaseFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView(View rootView) {
        // Only when MajiaUtils.isMajiabao() is true is llTop pushed down by the status bar height;
        // otherwise it keeps its inflated margin.
        if (MajiaUtils.isMajiabao()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            llTop.setLayoutParams(layoutParams);
        }
        // The stored count lets the dot appear at once, before the network refresh that onResume
        // starts.
        int redPoint = (int) SharedPreferenceUtil.getInstance().get("redPoint", 0);
        showRedPoint(redPoint);
        tvStudy.setText(MajiaUtils.isMajiabao() ? "爱上学日语" : "学日语");
        tvStudy.setTextColor(Color.parseColor(MajiaUtils.isMajiabao() ? "#000000" : "#fc588f"));
        initFragment();
        // initFragment has already run on the line above, which getCount depends on. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
        // pages stay at most STARTED.
        vp_recommend_content.setAdapter(new RecommendPagerAdapter(this, getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));

        // 通知未开启时最多提示两次
        int notificationCount = (int) SharedPreferenceUtil.getInstance().getNotClear("notificationCount", 0);
        // Trace: a stored count of 0 shows the prompt and stores 1, a count of 1 shows it and
        // stores 2, and from 2 on this block is skipped. The counter rises only on runs where
        // notifications are off.
        if (notificationCount < 2) {
            Context context = MyApplication.getInstance().getApplicationContext();
            boolean isEnableNotificationService = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!isEnableNotificationService) {
                SharedPreferenceUtil.getInstance().putNotClear("notificationCount", notificationCount + 1);
                ShowPopWinowUtil.showNotification(this, vp_recommend_content);
            }
        }

        // The static flag is read only here, so a later change to BaseApplication.hideStudyBox
        // takes effect at the next initView.
        if(BaseApplication.hideStudyBox){
            studyBox.setVisibility(View.GONE);
        }else {
            studyBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. While logged out the event is ignored and the dot keeps its
     * current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        if (BaseApplication.isLogin()) {
            presenter.loadUserMessageCount(1);
        }
    }

    /**
     * Any non-zero value, including a negative one, shows the dot; only 0 hides it.
     */
    public final void showRedPoint(int type) {
        if (type == 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Either branch adds a single RecommendPopularFragment created with 1, so the pager holds
        // exactly one page.
        if (MajiaUtils.isMajiabao()) {
            fragments.add(RecommendPopularFragment.newInstance(1));
        } else {
            fragments.add(com.velridex.client.ui.recommend.popular.RecommendPopularFragment.newInstance(1));
        }
    }

    @Override
    public void onResume() {
        // When logged in, a fresh count is requested before super.onResume. When logged out, the
        // dot is hidden without changing the cached count.
        if (BaseApplication.isLogin()) {
            presenter.loadUserMessageCount(1);
        }else {
            showRedPoint(0);
        }
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two web entries open without a login check; only the message entry requires one.
            case R.id.fifty_map:
                WebViewActivity.startWebViewSimple(getContext(), "https://lessons.example/static/appPage/50kana/index.html", "", false, false, null, null);
                break;
            case R.id.study_box:
                WebViewActivity.startWebViewSimple(getContext(), "https://lessons.example/static/tool/index.html", "百宝箱", true, true, null, null);
                break;
            case R.id.ll_message:
                // The analytics event is recorded on every tap, before and regardless of the login
                // result.
                MobclickAgent.onEvent(getContext(), "home_message_centre");
                boolean isLogin = BaseApplication.checkLogin(getActivity());
                // checkLogin receives the hosting activity, and its result alone decides whether
                // the message screen opens.
                if (isLogin) {
                    if (view.getId() == R.id.ll_message) {
                        openActivity(UserMessageActivity.class);
                    }
                }
                break;

        }
    }

    @Override
    public void showMessageCount(UserMessageCountBean bean) {
        // Example: an "all" count of 3 shows the dot, sets the launcher badge to 3 and stores 3
        // under "redPoint" for the next initView; a count of 0 hides the dot and stores 0.
        // getData() is non-null here because RecommendPresenter calls this only when it is.
        int count = bean.getData().getAll();
        showRedPoint(count);
        BadgeUtil.setBadgeCount(getContext(), count, R.drawable.badge);
        SharedPreferenceUtil.getInstance().put("redPoint", count);
    }

    /**
     * The class is static, so it reaches the fragment only through the explicit field rather than
     * a hidden outer reference.
     */
    static class RecommendPagerAdapter extends FragmentPagerAdapter {
        public final RecommendFragment fragment;

        public RecommendPagerAdapter(RecommendFragment fragment, FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.fragments.size();
        }

        @Override
        @NonNull
        public BaseFragment getItem(int position) {

            // Returns the instances built in initFragment rather than new ones.
            // FragmentPagerAdapter asks for an item only when no fragment for that position is
            // already attached.
            return fragment.fragments.get(position);
        }
    }
}
