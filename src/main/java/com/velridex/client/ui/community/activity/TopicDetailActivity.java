/*
 * Shows one topic's header (title, synopsis, counts, pinned text, subscribe state) above a
 * two-page list of posts, with pull-to-refresh over both. The topic id arrives as the "tId" extra
 * from launch, is read in initViews and is then used both by the presenter and by the two list
 * fragments built in initData. Each refresh goes through the current fragment's load-more helper
 * into refreshData, which asks the presenter for the topic and reloads the lists; the presenter
 * answers through showTopic, which stores the topic. Subscribe clicks and onSubscribeToggled do
 * nothing until that topic has been stored, and subscribe results come back through
 * onSubscribeToggled or showSubscribeError.
 */
package com.velridex.client.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.ui.community.contract.TopicDetailContract;
import com.velridex.client.ui.community.fragment.CommunityFragment;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.community.presenter.TopicDetailPresenter;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter>
        implements TopicDetailContract.View {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.bt_subscribe)
    public TextView btSubscribe;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_top_content)
    public TextView tvTopContent;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.bt_new)
    public TextView btNew;
    @BindView(R.id.bt_hot)
    public TextView btHot;
    @BindView(R.id.vp_bottom)
    public CustomViewPager vp_bottom;
    @BindView(R.id.head_container)
    public RelativeLayout head_container;
    @BindView(R.id.mStickyNestedScrollLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Null until showTopic receives a non-null bean; the subscribe button, onSubscribeToggled and
     * updateSubscribeButton all return early while it is null.
     */
    public CommunityTopicBean topic;

    /**
     * Holds exactly two CommunityListFragment pages after initData; index 0 is the page bt_new
     * selects and index 1 the page bt_hot selects, and the refresh code casts entries to
     * CommunityListFragment.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Stays -1 if the activity was started without the "tId" extra, and that -1 is then passed to
     * the fragments and the presenter unchanged.
     */
    public int topicId = -1;

    public static void launch(Context context, int tId) {
        // Records an analytics event carrying the topic id before the activity is started.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "Click_to_enter_the_topic_details", "话题id：" + tId);
        Intent starter = new Intent(context, TopicDetailActivity.class);
        starter.putExtra("tId", tId);
        context.startActivity(starter);
    }


    @Override
    public void showLoadError(String message) {
        showToast(message);
    }

    @Override
    public void initViews() {
        topicId = getIntent().getIntExtra("tId", -1);
    }

    @Override
    public void initData() {
        // Puts the layout under the status bar, so the header container is padded down by the
        // status bar height to keep its content visible.
        StatusBarUtil.setImmersionMode(activityInstance);
        StatusBarUtil.setLightMode(activityInstance);
        int statusBarHeight2 = StatusBarUtil.getStatusBarHeight(activityInstance);
        head_container.setPadding(0, statusBarHeight2, 0, 0);
        // Both pages are created for the same topic and differ only in their first argument, 0 or
        // 1, matching their pager index.
        CommunityListFragment pager0 = CommunityListFragment.newInstance(0, topicId);
        CommunityListFragment pager1 = CommunityListFragment.newInstance(1, topicId);
        fragments.add(pager0);
        fragments.add(pager1);
        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both pages alive, so the first refresh can load both lists even
        // though only one is showing.
        vp_bottom.setOffscreenPageLimit(2);
        vp_bottom.setPagingEnabled(true);
        vp_bottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's button turns black and the other grey; for example,
                // selecting page 1 greys btNew and blackens btHot.
                switch (position) {
                    case 0:
                        btHot.setTextColor(Color.parseColor("#afafaf"));
                        btNew.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 1:
                        btNew.setTextColor(Color.parseColor("#afafaf"));
                        btHot.setTextColor(Color.parseColor("#000000"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //初始化刷新控件
        initRefresh();
    }


    @Override
    public void initListeners() {
    }

    @Override
    public void showSubscribeError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubscribeToggled() {
        // The presenter reports success only, so the local flag is flipped here rather than read
        // from the server; with no topic loaded the call is ignored.
        if (topic == null) {
            return;
        }
        // Example: a subscribed topic is set to 0, the second toast string is shown, and the
        // button switches to the unsubscribed text and style.
        if (topic.isSubscribe()) {
            topic.setIsSubscribe(0);
            showToast(getString(R.string.community_topic_detail_toast_2));
        } else {
            topic.setIsSubscribe(1);
            showToast(getString(R.string.community_topic_detail_toast));
        }
        updateSubscribeButton();
    }

    /**
     * Draws the subscribe button from topic.isSubscribe(), and is called both after a new topic
     * arrives and after each toggle.
     */
    public final void updateSubscribeButton() {
        if (topic == null) {
            return;
        }
        if (topic.isSubscribe()) {
            btSubscribe.setText(R.string.community_topic_detail_bt_3);
            btSubscribe.setBackgroundResource(R.drawable.bg_community_5);
            btSubscribe.setTextColor(Color.parseColor("#7e89fe"));
        } else {
            btSubscribe.setText(R.string.community_topic_detail_bt_2);
            btSubscribe.setBackgroundResource(R.drawable.bg_community_4);
            btSubscribe.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * True until the first refreshData call, which loads both pages; later refreshes reload only
     * the visible page.
     */
    public boolean isFirstLoad = true;

    /**
     * 初始化刷新控件
     */
    public void initRefresh() {
        // Without the bound layout there is nothing to attach a header to, so no refresh is set up
        // and no initial load happens.
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        //控件创建
        final MyCustomHeader header = new MyCustomHeader(getActivity());
        //设置刷新头部View
        mPtrClassicFrameLayout.setHeaderView(header);
        //添加下拉及释放过程中各种状态执行更新的逻辑
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //判断是否允许下拉刷新
                boolean scrollNode = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                // Pulling down is allowed only when the sticky scroll layout reports it is at its
                // top and the default check also passes; if the layout is null the default check
                // alone decides.
                if (mStickyNestedScrollLayout != null) {
                    if (mStickyNestedScrollLayout.isAtTop() && scrollNode) {
                        scrollNode = true;
                    } else {
                        scrollNode = false;
                    }
                }
                return scrollNode;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh runs through the current page's load-more helper, which is given
                // refreshData as its refresh action; if there are fewer than two pages, no pager
                // or no helper, the refresh starts but nothing is loaded.
                if (fragments.size() >= 2) {
                    if (vp_bottom != null) {
                        if (fragments.get(vp_bottom.getCurrentItem()) != null) {
                            if (((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper() != null) {
                                ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).getLoadMoreHelper().onRefresh(() -> {
                                    //刷新事件
                                    refreshData();
                                    return null;
                                });
                            }
                        }
                    }
                }
            }
        });
        //延迟100ms执行
        mPtrClassicFrameLayout.postDelayed(() -> {
            // The 100 ms delay gives the layout a chance to be laid out before the first automatic
            // refresh, which drives the initial data load.
            if (mPtrClassicFrameLayout != null) {
                //自动刷新
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }


    /**
     * Reloads the topic header through the presenter and then the post lists; the header and list
     * loads are independent, so a null presenter still lets the lists load.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.loadTopicDetail(topicId);
        }
        if (fragments.size() >= 2 && vp_bottom != null) {
            // The flag is cleared before loading, so a second refresh that begins before the first
            // finishes reloads only the current page.
            if (isFirstLoad) {
                isFirstLoad = false;
                ((CommunityListFragment) fragments.get(0)).loadData();
                ((CommunityListFragment) fragments.get(1)).loadData();
            } else {
                ((CommunityListFragment) fragments.get(vp_bottom.getCurrentItem())).loadData();
            }
        }
    }

    @Override
    public TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_detail;
    }


    @OnClick({R.id.iv_left, R.id.bt_subscribe, R.id.bt_contribution, R.id.bt_add, R.id.bt_hot, R.id.bt_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_subscribe:
                // Does nothing until a topic has loaded. The local subscribe flag is not changed
                // here; onSubscribeToggled flips it.
                if (presenter != null && topic != null) {
                    // Passes the loaded topic's id, not topicId, so the request uses whatever id
                    // the server returned for the topic.
                    presenter.subscribeTopic(topic.getId());
                }
                break;
            case R.id.bt_contribution:
                navigateTo(CommunityTopicCommitActivity.class);
                break;
            case R.id.bt_add:
                // While CommunityFragment.uploading is set, a new post cannot be started and a
                // toast explains why.
                if (CommunityFragment.uploading) {
                    showToast(getString(R.string.community_publish_toast_7));
                    return;
                }
                if (BaseApplication.checkLogin(getActivity())) {
                    // Opens the publish screen only for a logged-in user and hands it the current
                    // topic, which is still null if the topic has not loaded yet.
                    CommunityDynamicPublishActivity.start(getActivity(), topic);
                }
                break;
            case R.id.bt_new:
                vp_bottom.setCurrentItem(0);
                break;
            case R.id.bt_hot:
                vp_bottom.setCurrentItem(1);
                break;
        }
    }

    /**
     * 获取刷新控件
     */
    public PtrClassicFrameLayout getPtrFrameLayout() {
        return mPtrClassicFrameLayout;
    }


    @Override
    public void showTopic(CommunityTopicBean topicBean) {
        if (topicBean == null) {
            return;
        }
        // Storing the topic here is what enables subscribing and lets the publish screen receive
        // it.
        topic = topicBean;
        if (!TextUtils.isEmpty(topicBean.getName())) {
            tvTitle.setText(topicBean.getName());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(topicBean.getTitleSynopsis())) {
            tvDesc.setText(topicBean.getTitleSynopsis());
        } else {
            tvDesc.setText("");
        }
        // Browse and participation counts are shortened by StringUtils.getSimpleCount before being
        // placed into the tip string.
        tvTip.setText(getString(R.string.community_topic_detail_tip, StringUtils.getSimpleCount(topicBean.getBrowseNum()), StringUtils.getSimpleCount(topicBean.getPartakeNum())));
        updateSubscribeButton();

        if (topicBean.getNum() > 0) {
            tvNum.setText(getString(R.string.community_topic_detail_num, topicBean.getNum()));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the count's space in the layout, while the pinned row below uses
            // GONE and gives its space up.
            tvNum.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(topicBean.getTopStr())) {
            rl_top.setVisibility(View.VISIBLE);
            tvTopContent.setText("           " + topicBean.getTopStr());
        } else {
            rl_top.setVisibility(View.GONE);
            tvTopContent.setText("");
        }
    }

}
