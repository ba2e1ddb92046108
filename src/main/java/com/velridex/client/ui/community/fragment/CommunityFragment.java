package com.velridex.client.ui.community.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.event.PushDynamicsSuccessEvent;
import com.velridex.client.event.UploadVideoEvent;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.ui.community.activity.CommunityDynamicPublishActivity;
import com.velridex.client.ui.community.activity.DynamicSearchListActivity;
import com.velridex.client.ui.community.activity.StudyFinishActivity;
import com.velridex.client.ui.community.activity.TopicListActivity;
import com.velridex.client.ui.community.adapter.CommunityTopicAdapter;
import com.velridex.client.ui.community.contract.CommunityContract;
import com.velridex.client.ui.community.presenter.CommunityPresenter;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityContract.View {

    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public ImageView mUpload;
    public CustomViewPager vp_bottom;
    public ArrayList<MvpBaseFragment> pages = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public CustomSlidingTabLayout tab_layout;
    public boolean firstLoad = true;
    public NestedRecyclerView rv_topic;
    public TextView bt_topic_more;
    public CommunityTopicAdapter topicAdapter;//话题adapter
    public TextView tvMsgUnread;
    public ImageView iv_clock_in;
    public boolean refreshOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                beforeNavigate();
                openActivity(DynamicSearchListActivity.class);
                break;
            case R.id.bt_clock_in:
                beforeNavigate();
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(StudyFinishActivity.class);

                    refreshOnResume = true;
                }
                break;
            case R.id.bt_add:
                if (uploading) {
                   showToast(getString(R.string.community_publish_toast_7));
                    return;
                }
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "Click_to_enter_the_dynamic_release_page");
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(CommunityDynamicPublishActivity.class);
                }
                break;
            case R.id.bt_topic_more:
                beforeNavigate();
                openActivity(TopicListActivity.class);
                break;
            case R.id.bt_msg:
                beforeNavigate();
                if (BaseApplication.checkLogin(getActivity()))
                    openActivity(UserMessageActivity.class);
                break;
        }
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        ImageLoader.getInstance().loadGif(mUpload, "http://cdn.example/ielts/20201230/20def7942674282277c3714ed7ea6ce0.gif");

        rv_topic.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter = new CommunityTopicAdapter(new ArrayList<>(), R.layout.item_community_topic);
        rv_topic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new CommunityTopicItemClickListener(this));

        tabTitles.add(getString(R.string.community_tab_dynamic));
        tabTitles.add(getString(R.string.community_tab_follow));
        CommunityListFragment dynamicFragment = CommunityListFragment.newInstance(2);
        CommunityListFragment followFragment = CommunityListFragment.newInstance(3);
        pages.add(dynamicFragment);
        pages.add(followFragment);
        vp_bottom.setAdapter(new MyPagerAdapter(getChildFragmentManager(), pages, tabTitles));
        tab_layout.setViewPager(vp_bottom);
        vp_bottom.setOffscreenPageLimit(2);
        vp_bottom.setPagingEnabled(true);
        initPullToRefresh();
    }

    @Override
    public void onTopicsFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showTopics(List<CommunityTopicBean> data) {
        bt_topic_more.setVisibility(View.GONE);
        if (null != data && data.size() > 0) {
            if (data.size() > 5) {
                topicAdapter.setNewData(data.subList(0, 5));
                bt_topic_more.setVisibility(View.VISIBLE);
            } else
                topicAdapter.setNewData(data);
        }
    }


    @Override
    public void hideClockIn(String msg) {
        iv_clock_in.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent event) {
        if (BaseApplication.isLoggedIn()) {
            ((CommunityPresenter) presenter).loadMessageCount(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
            startAutoRefresh();
        }
    }

    public PtrClassicFrameLayout getPtrClassicFrameLayout() {
        return mPtrClassicFrameLayout;
    }

    public void initPullToRefresh() {
        PtrClassicFrameLayout ptrClassicFrameLayout = mPtrClassicFrameLayout;
        if (ptrClassicFrameLayout == null) {
            return;
        }
        MyCustomHeader header = new MyCustomHeader(getContext());
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean flag1 = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                if (mStickyNestedScrollLayout != null) {
                    flag1 = mStickyNestedScrollLayout.isAtTop() && flag1;
                }
                return flag1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (pages.size() >= 2 && vp_bottom != null &&
                        pages.get(vp_bottom.getCurrentItem()) != null &&
                        ((CommunityListFragment) pages.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                    ((CommunityListFragment) pages.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(() -> {
                        refreshPages(CommunityFragment.this);
                        return null;
                    });
                }
            }
        });
        startAutoRefresh();
    }

    public static void refreshPages(CommunityFragment fragment) {
        if (fragment.presenter != null) {
            ((CommunityPresenter) fragment.presenter).loadTopics();
            ((CommunityPresenter) fragment.presenter).loadClockData();
        }
        // 加载消息未读数
        if (BaseApplication.isLoggedIn() && fragment.presenter != null) {
            ((CommunityPresenter) fragment.presenter).loadMessageCount(1);
        } else {
            fragment.showRedPoint(0);
        }
        // 加载动态列表
        if (fragment.pages.size() >= 2 && fragment.vp_bottom != null) {
            if (fragment.firstLoad) {
                fragment.firstLoad = false;
                ((CommunityListFragment) fragment.pages.get(0)).loadData();
                ((CommunityListFragment) fragment.pages.get(1)).loadData();
            } else {
                ((CommunityListFragment) fragment.pages.get(fragment.vp_bottom.getCurrentItem())).loadData();
            }
        }
    }

    public void startAutoRefresh() {
        ViewGroup pf = mPtrClassicFrameLayout;
        if (pf == null) {
            return;
        }
        pf.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null)
                mPtrClassicFrameLayout.autoRefresh();
        }, 100L);
    }

    @Override
    public void onPublishSuccess(CommunityBean bean) {
        showToast(getString(R.string.community_publish_toast_5));
        mUpload.setVisibility(View.GONE);
        uploading = false;
        EventBus.getDefault().post(new PushDynamicsSuccessEvent(bean));
    }

    @Override
    public void showUnreadCount(UserMessageCountBean data) {
        int unread = 0;
        if (data != null && data.getData() != null) {
            unread = data.getData().getAll();
        }
        showRedPoint(unread);
        SharedPreferenceUtil.getInstance().put("redPoint", unread);
    }

    public static boolean uploading;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(UploadVideoEvent videoEvent) {
        uploading = true;
        mUpload.setVisibility(View.VISIBLE);
        QiNiuUploadManage.upload(videoEvent.getFilePath(), QiNiuUploadManage.getUpToken(), "video" + System.currentTimeMillis() + ".mp4", new QiNiuUploadManage.UploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String fileUrl) {
                videoEvent.setFilePath(fileUrl);

                publishUploadedVideo(CommunityFragment.this, videoEvent);
            }

            @Override
            public void onError(String msg) {
                CommunityFragment.this.showToast(msg);
                mUpload.setVisibility(View.GONE);
                uploading = false;
            }
        });
    }

    public static void publishUploadedVideo(CommunityFragment fragment, UploadVideoEvent videoEvent) {
        if (fragment.presenter != null)
            ((CommunityPresenter) fragment.presenter).submitDynamic(videoEvent.getTitle(), videoEvent.getWidth(), videoEvent.getHeight(), videoEvent.getFilePath(),
                    videoEvent.getVideo().getWidth(), videoEvent.getVideo().getHeight(), videoEvent.getVideo().getDuration() / 1000L
            );
    }

    public final void showRedPoint(int unread) {
        if (BaseApplication.isLoggedIn()) {
            if (unread > 0) {
                tvMsgUnread.setText(unread > 99 ? "99+" : (unread + ""));
                tvMsgUnread.setVisibility(View.VISIBLE);
            } else {
                tvMsgUnread.setVisibility(View.GONE);
            }
        } else {
            tvMsgUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClockStatus(ClockData data) {
        if (data.getData() != null && data.getData().isClock()) {

            iv_clock_in.setVisibility(View.VISIBLE);
        } else {
            iv_clock_in.setVisibility(View.GONE);

        }
    }

    @Override
    public void showUploadError(String msg) {
        mUpload.setVisibility(View.GONE);
        showToast(msg);
        uploading = false;
    }
}
