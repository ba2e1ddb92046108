/*
 * Drives the personal-center screen. It shows the user's name, avatar, membership state,
 * unread-message badge, recording count and a per-day study-minute counter, and routes taps on its
 * menus and panels to other screens or dialogs. initView restores the study counter and starts a
 * one-minute handler loop, initData builds the menu list and the optional tool grid, and onResume
 * refreshes counts and membership from the shared Constants.User values. The presenter answers
 * through the MyConstract.View methods, while EventBus events drive login, logout and badge
 * updates. Login state lives in static Constants.User and BaseApplication fields plus
 * SharedPreferenceUtil, and clearLoginState wipes all three.
 */
package com.velridex.client.ui.my;

import android.graphics.Color;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.LoginOutEvent;
import com.velridex.client.module.my.MyMenuBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.login.bindphone.BindPhoneActivity;
import com.velridex.client.ui.my.AllToolActivity;
import com.velridex.client.ui.my.MyConstract;
import com.velridex.client.ui.my.MyPresenter;
import com.velridex.client.ui.my.PrivilegeCenterActivity;
import com.velridex.client.ui.my.SysSettingActivity;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.ui.my.testplan.MyTestPlanActivity;
import com.velridex.client.ui.my.userinfo.UserInfoEditActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.my.userrecord.UserRecordActivity;
import com.velridex.client.R;
import com.velridex.client1.ui.my.adapter.MyMenuAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener of the main menu adapter; the tool grid
 * gets its own anonymous listener, so tool taps never reach onItemClick.
 */
public class MyFragment extends BaseFragment<MyPresenter>
        implements MyConstract.View, BaseQuickAdapter.OnItemClickListener {

    public TextView username;
    public TextView tvUserTime;
    public RecyclerView rvMenu;
    public RoundedImageView ivAvatar;
    public TextView tvMyRecordCount;
    public TextView btVip;
    public RecyclerView rvTool;
    public RelativeLayout srlTool;
    public NestedScrollView mScrollView;
    public TextView tvStudyTime;
    public TextView tvVipTime;
    public TextView tvVipTitle;
    public RelativeLayout rlTestPlanFlow;
    public ImageView vipIv;
    public ImageView vipIv2;
    public LinearLayout tvUserCenter;
    public LinearLayout llMsgBox;
    public TextView tvMsgUnread;
    public LinearLayout llMyrecord;
    public ImageView ivTestPlanFlow;
    public FrameLayout flHead;
    public ImageView ivTestPlanClose;

    /**
     * Both lists use the same adapter type; menu items carry only an icon and title, while tool
     * items also carry a package name used when a tool is tapped.
     */
    public MyMenuAdapter menuAdapter;
    public MyMenuAdapter toolAdapter;
    /**
     * Last user detail from the presenter or a login event; null until one arrives, and onResume
     * syncs its sex, icon and nickname from Constants.User.
     */
    public UserDetailBean userDetail;

    /**
     * Study minutes counted today; restored from the learnTime preference in initView and raised
     * by one on each tick.
     */
    public int studyTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_majia;
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Each tick adds one minute, shows it if the view exists, persists it under learnTime so a
        // restart resumes the count, and schedules the next tick 60000 ms later; without the
        // reschedule the count would stop after one minute.
        if (msg.what == 1519) {
            studyTime++;
            if (tvStudyTime != null) {
                tvStudyTime.setText(String.valueOf(studyTime));
            }
            SharedPreferenceUtil.getInstance().put("learnTime", studyTime);
            handler.sendEmptyMessageDelayed(1519, 60000);
        }
    }

    @Override
    public void initView(View view) {
        //适配状态栏
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // Sets the scroll view's top margin to the status bar height so its content starts below
        // the bar; the cast needs the scroll view's parent to be a RelativeLayout.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        mScrollView.setLayoutParams(params);

        // A logged-in user gets a detail request whose result arrives in showUserDetail; otherwise
        // the name shows the logged-out label.
        if (BaseApplication.isLogin()) {
            presenter.getUserDetail();
        } else if (username != null) {
            username.setText("未登录");
        }

        //消息红点
        int redCount = (int) SharedPreferenceUtil.getInstance().get("redPoint", 0);
        // Restores the launcher badge from the last unread total saved by showMessageCount, or 0
        // if none has been saved.
        BadgeUtil.setBadgeCount(getContext(), redCount, R.drawable.badge);

        //学习时间 一个自然日内存储到本地 过了一个自然日 清零
        long timestamp = (long) SharedPreferenceUtil.getInstance().get("LearningTimeStamp", 0L);
        // Example: a stamp saved yesterday fails TimeUtil.isToday, so the stamp becomes now and
        // learnTime drops to 0; studyTime then reads 0 and shows 1 after the first tick. A stamp
        // from today keeps the stored minutes.
        boolean isToday = TimeUtil.isToday(timestamp);
        if (!isToday) {
            SharedPreferenceUtil.getInstance().put("LearningTimeStamp", System.currentTimeMillis());
            SharedPreferenceUtil.getInstance().put("learnTime", 0);
        }
        studyTime = (int) SharedPreferenceUtil.getInstance().get("learnTime", 0);

        // This starts the 1519 loop that dispatchMessage keeps rescheduling.
        handler.sendEmptyMessageDelayed(1519, 60000);
        if (tvStudyTime != null) {
            tvStudyTime.setText(String.valueOf(studyTime));
        }
    }

    /**
     * 主要功能：其他入口
     **/
    @Override
    public void initData() {
        // The list keeps insertion order, and onItemClick dispatches by icon resource, so each
        // entry needs a distinct icon.
        List<MyMenuBean> menuBeans = new ArrayList<>();
        // The web class entry is skipped only when the review flag is set and the channel code
        // equals that one value; the list then holds six entries instead of seven.
        if (!BaseApplication.isReviewVersion || !MateDataUtils.getChannelCode(getContext()).equals("huawei")) {
            String name = getString(R.string.mine_web_class);
            menuBeans.add(new MyMenuBean(R.mipmap.wxxx, name));
        }
        String name = getString(R.string.mine_know_circle);
        menuBeans.add(new MyMenuBean(R.mipmap.zlq, name));
        String urlGroup = getString(R.string.mine_dub_group);
        menuBeans.add(new MyMenuBean(R.mipmap.pysq, urlGroup));
        String urlGroupFj = getString(R.string.mine_fanju_group);
        menuBeans.add(new MyMenuBean(R.mipmap.fjsq, urlGroupFj));
        String menuWx = getString(R.string.mine_wx);
        menuBeans.add(new MyMenuBean(R.mipmap.gzh, menuWx));
        String menuFeedback = getString(R.string.mine_feedback);
        menuBeans.add(new MyMenuBean(R.mipmap.yjfk, menuFeedback));
        String menuSetting = getString(R.string.mine_sys);
        menuBeans.add(new MyMenuBean(R.mipmap.xtsz, menuSetting));

        menuAdapter = new MyMenuAdapter(menuBeans);
        menuAdapter.setOnItemClickListener(this);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMenu.setAdapter(menuAdapter);

        //工具入口
        if (BaseApplication.isReviewVersion) {
            srlTool.setVisibility(View.GONE);
        } else {
            srlTool.setVisibility(View.VISIBLE);

            List<MyMenuBean> toolBeans = new ArrayList<>();
            String rydc = getString(R.string.mine_tool_rydc);
            String rydcPackage = getString(R.string.mine_tool_rydc_package);
            // Each tool carries a package-name string resource, which the click handler logs and
            // passes to AppUtils.goRate.
            toolBeans.add(new MyMenuBean(R.drawable.rydc,  rydc,  rydcPackage));
            String ythy = getString(R.string.mine_tool_ythy);
            String ythyPackage = getString(R.string.mine_tool_ythy_package);
            toolBeans.add(new MyMenuBean(R.drawable.ythy,  ythy, ythyPackage));
            String ytyy = getString(R.string.mine_tool_ytyy);
            String ytyyPackage = getString(R.string.mine_tool_ytyy_package);
            toolBeans.add(new MyMenuBean(R.drawable.ytyy,  ytyy, ytyyPackage));
            String hydc = getString(R.string.mine_tool_hydc);
            String hydcPackage = getString(R.string.mine_tool_hydc_package);
            toolBeans.add(new MyMenuBean(R.drawable.hydc, hydc, hydcPackage));

            toolAdapter = new MyMenuAdapter( toolBeans);
            toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyMenuBean toolBean = (MyMenuBean) adapter.getItem(position);

                    // Guards against a null item so the package name is never read from null.
                    if (toolBean == null) {
                        return;
                    }
                    MobclickAgent.onEvent(getContext(), "app_tool_click", toolBean.getPackageName());
                    AppUtils.goRate(mContext, toolBean.getPackageName());
                }
            });
            // Four columns place the four tools in a single row.
            rvTool.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvTool.setAdapter(toolAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent addRedPointEvent) {
        // Refreshes the unread count only for a logged-in user; the result lands in
        // showMessageCount.
        if (BaseApplication.isLogin()) {
            presenter.getUserMessageCount(1);
        }
    }

    @Override
    public void showError(String obj) {
        showMessage(obj);
    }

    @Override
    public void showWorkCount(BaseDataT<Integer> data) {
        // Skips the update when the view is not bound; otherwise it shows the response integer,
        // and a null payload would display the text null.
        if (tvMyRecordCount == null) {
            return;
        }
        tvMyRecordCount.setText(String.valueOf(data.getData()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent exitLoginEvent) {
        // Clears state and zeroes the launcher badge; showLogout does the same after a logout that
        // goes through the presenter.
        clearLoginState();
        BadgeUtil.setBadgeCount(getActivity(), 0, R.drawable.badge);
    }

    public final void clearLoginState() {
        // Wipes every stored preference, including the study minutes, badge count and test-plan
        // dismissal; studyTime in memory is untouched, so the next tick writes its value back.
        SharedPreferenceUtil.getInstance().clear();
        BaseApplication.token = "";
        Constants.User.nickName = "";
        Constants.User.icon = "";
        Constants.User.vipStatus = 0;
        Constants.User.isOldMembers = 0;
        MyApplication.getInstance().clearLoginData();

        //重置网校登录状态
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "");

        // Static state is reset even without views; the labels below change only when the views
        // are bound, and the null check on username stands in for all of them.
        if (username == null) {
            return;
        }
        username.setText("请登录");
        tvUserTime.setText("驼龄 待孵化");
        tvMyRecordCount.setText("0");
        ivAvatar.setImageResource(R.drawable.default_headimg);
        resetVipView();
    }

    /**
     * Shows the non-member state; also the final branch of updateVipStatus.
     */
    public final void resetVipView() {
        vipIv.setVisibility(View.GONE);
        vipIv2.setVisibility(View.GONE);
        tvVipTitle.setText(Html.fromHtml("开通VIP"));
        tvVipTime.setText(Html.fromHtml("点亮会员标志，享受尊贵特权"));
        btVip.setText(Html.fromHtml("免费开通"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume re-polls the unread count, re-reads the recording count and redraws the
        // membership block, so changes made on other screens appear on return.
        if (BaseApplication.isLogin()) {
            presenter.getUserMessageCount(1);
        }

        // Writes the shared Constants.User profile fields into the cached detail so it matches
        // what other screens last stored.
        if (userDetail != null) {
            userDetail.getData().setSex(Constants.User.sex);
            userDetail.getData().setIcon(Constants.User.icon);
            userDetail.getData().setNickName(Constants.User.nickName);
        }

        // The name is refreshed only together with a non-empty avatar URL; an empty icon leaves
        // both the avatar and the name as they were.
        if (!TextUtils.isEmpty(Constants.User.icon)) {
            Glide.with(this).load(Constants.User.icon).into(ivAvatar);
            if (username != null) {
                username.setText(Constants.User.nickName);
            }
        }

        // Sets the test-plan banner's visibility from the stored dismissal flag, so this call can
        // also make the banner visible.
        hideTestPlanFlow();
        presenter.getRecordCount();
        updateVipStatus();
    }

    public void onViewClicked(View view) {
        // Dispatches by view id; five of the seven cases open their screen only after
        // BaseApplication.checkLogin passes.
        switch (view.getId()) {
            case R.id.rl_myVip://特权中心
                if (BaseApplication.checkLogin(getContext())) {
                    PrivilegeCenterActivity.start(getActivity());
                }
                break;
            case R.id.ll_user_center: //个人中心
                MobclickAgent.onEvent(getContext(), "my_setting");
                if (!BaseApplication.checkLogin(getActivity())) {
                    return;
                }
                // Builds the editor's input from Constants.User rather than the cached userDetail,
                // so it works even before any detail has loaded.
                UserDetailBean userDetailBean = new UserDetailBean();
                UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();
                dataBean.setUid(Constants.User.userId);
                dataBean.setIcon(Constants.User.icon);
                dataBean.setNickName(Constants.User.nickName);
                dataBean.setSex(Constants.User.sex);
                userDetailBean.setData(dataBean);
                UserInfoEditActivity.start(getActivity(), userDetailBean);
                break;
            case R.id.ll_msg_box://消息中心
                MobclickAgent.onEvent(getContext(), "my_message_centre");
                if (BaseApplication.checkLogin(getActivity())) {
                    openActivity(UserMessageActivity.class);
                }
                break;
            case R.id.ll_myrecord://我的录音
                MobclickAgent.onEvent(getContext(), "my_works");
                if (!BaseApplication.checkLogin(getActivity())) {
                    return;
                }
                openActivity(UserRecordActivity.class);
                break;
            case R.id.iv_test_plan_flow:

                MobclickAgent.onEvent(getContext(), "my_test_plan_flow_click");
                if (BaseApplication.checkLogin(getActivity())) {
                    MyTestPlanActivity.start(getContext());
                }
                break;
            case R.id.iv_test_plan_close:
                // Storing 1 keeps hideTestPlanFlow hiding the banner on every later resume until
                // preferences are cleared.
                SharedPreferenceUtil.getInstance().put("me_test_plan_click", 1);
                hideTestPlanFlow();
                break;
            // The tool section header opens the full tool list without a login check.
            case R.id.srl_tool:
                openActivity(AllToolActivity.class);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginOut(LoginOutEvent loginOutEvent) {
        // Delegates logout to the presenter; local state is cleared only in exitLogin or
        // showLogout.
        presenter.loginOut();
    }

    public final void hideTestPlanFlow() {
        int isClick = (int) SharedPreferenceUtil.getInstance().get("me_test_plan_click", 0);
        // Example: a stored 1 gives GONE; the default 0 or any other value gives VISIBLE.
        rlTestPlanFlow.setVisibility(isClick == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUserDetail(UserDetailBean userDetail) {
        // The detail is cached first, so onResume can sync it even when the views are gone and the
        // method returns early.
        this.userDetail = userDetail;

        if (tvUserTime == null) {
            return;
        }
        // When this fragment is registered on the default bus, its own loginSuc also handles this
        // event, filling Constants.User and redrawing the avatar, name and membership block.
        EventBus.getDefault().post(new LoginSuccessEvent(userDetail));
        tvUserTime.setText(String.format("羊驼日语陪伴你的第%s天", userDetail.getData().getTuoAge()));

        //友盟推送设置别名 userId
        PushAgent.getInstance(getContext()).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {
        });
    }

    @Override
    public void showMessageCount(UserMessageCountBean messageBean) {
        //设置保存红点数据
        int all = messageBean.getData().getAll();
        // Stores the total so initView can restore the badge next time; the unread label hides at
        // 0 and otherwise shows the number, so 3 shows as 3.
        SharedPreferenceUtil.getInstance().put("redPoint", all);
        if (tvMsgUnread != null) {
            tvMsgUnread.setVisibility(all > 0 ? View.VISIBLE : View.GONE);
            tvMsgUnread.setText(String.valueOf(all));
        }
    }

    @Override
    public void showNickName(String msg) {
        // Routes nickname messages through showError, which displays them with showMessage rather
        // than as a short toast.
        showError(msg);
    }

    @Override
    public void showPersonWords(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter data by position and switches on its icon resource, so
        // changing an icon in initData also changes which branch handles it.
        MyMenuBean my = (MyMenuBean) adapter.getData().get(position);
        switch (my.getLogoRes()) {
            case R.mipmap.zlq: //知识圈  只允许登录后登陆
                if (BaseApplication.checkLogin(getActivity())) {
                    MobclickAgent.onEvent(getContext(), "my_know_cirle");
                    openActivity(KnowledgeCircleActivity.class);
                }
                break;
            case R.mipmap.pysq:

                // The two community entries log different events but start the same WxConfigUtils
                // flow with identical arguments.
                MobclickAgent.onEvent(getContext(), "my_dub_group");
                WxConfigUtils.onBackFlow("counselor", "");
                break;
            case R.mipmap.fjsq:
                MobclickAgent.onEvent(getContext(), "my_fanju");
                WxConfigUtils.onBackFlow("counselor", "");
                break;

            case R.mipmap.wxxx://网校
                MobclickAgent.onEvent(getContext(), "my_interWeb");
                // With a saved school token this navigates directly; without one, getInterWebToken
                // runs and onWebTokenLoaded opens the route later.
                if (BaseApplication.checkLogin(getActivity())) {

                    //已有网校token时直接进入网校，否则先获取token
                    if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().get("CourseSchoolToken", ""))) {
                        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
                        return;
                    }

                    presenter.getInterWebToken();
                }
                break;

            case R.mipmap.gzh://关注公众号
                MobclickAgent.onEvent(getContext(), "my_sharewx");
                AppConfig.DataBean.AllWindowData winData = AppConfigUtils.getAllWindowByType("winType11");

                // Falls back to an empty account name when no window config of that type exists,
                // so the dialog still opens.
                String wxNatural = "";
                if (winData != null) {
                    wxNatural = winData.getWinWeixin();
                }
                // The highlighted phrase is recoloured inside the body text; the account name is
                // passed both inside the display line and as a separate argument.
                ShowFlowDialogUtils.showCommonDialog("公众资讯"
                        , SpannableUtil.changeTextColor(Color.parseColor("#ffff33"),
                                "专业日语备考平台\n关注即可免费领取\n“真题资料包”", "真题资料包")
                        , "官方唯一公众号：" + wxNatural
                        , "1.打开微信选择“+”菜单中“添加好友”\n2.选择公众号 粘贴搜索\n3.关注公众号~设置特别关注"
                        , R.drawable.gongzhong_0325, wxNatural, null, true);

                break;

            case R.mipmap.xtsz://系统设置
                if (BaseApplication.checkLogin(getActivity())) {
                    openActivity(SysSettingActivity.class);
                }

                break;
            case R.mipmap.yjfk:
                MobclickAgent.onEvent(getContext(), "ChooseComitEvent");
                if (BaseApplication.checkLogin(getActivity())) {
                    openActivity(FeedBackActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebTokenLoaded(InterWebToken InterWebToken) {
        // Stores the token before reading it back, so a later tap on the web class entry skips the
        // request; an empty token is stored as well, and then no navigation happens.
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken",
                InterWebToken.getData().getToken());
        //网校登录成功，跳转到网校界面
        if (!TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().get(
                "CourseSchoolToken", ""))) {
            ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation();
        }
    }

    @Override
    public void openBindPhone() {
        openActivity(BindPhoneActivity.class);
    }

    @Override
    public void showToast(String value) {
        // requireContext throws if the fragment is detached when the presenter reports.
        ToastUtil.showToastShort(requireContext(), value);
    }

    @Override
    public void showLogout() {
        clearLoginState();
        BadgeUtil.setBadgeCount(getActivity(), 0, R.drawable.badge);
    }

    public final void updateVipStatus() {
        // Three states: an active member sees the end date, a former member sees the renewal
        // prompt with only the second badge icon, and anyone else gets resetVipView. vipStatus is
        // checked first, so a 1 there wins even when isOldMembers is also 1.
        if (Constants.User.vipStatus == 1) {
            tvVipTitle.setText(Html.fromHtml("羊驼VIP"));
            // Inserts vipEndTime, the yyyy-MM-dd string that loginSuc sets, into the valid-until
            // format.
            tvVipTime.setText(String.format(getString(R.string.valid_until_format), Constants.User.vipEndTime));
            btVip.setText(Html.fromHtml("会员中心"));
            vipIv.setVisibility(View.VISIBLE);
            vipIv2.setVisibility(View.VISIBLE);
        } else if (Constants.User.isOldMembers == 1) {
            vipIv.setVisibility(View.GONE);
            vipIv2.setVisibility(View.VISIBLE);
            tvVipTitle.setText(Html.fromHtml("羊驼VIP"));
            tvVipTime.setText(Html.fromHtml("已过期去续费"));
            btVip.setText(Html.fromHtml("会员中心"));
        } else {
            resetVipView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent event) {
        UserDetailBean bean = event.getBean();
        // Nothing changes unless the name view is bound and the event carries data; the event's
        // values then replace the shared Constants.User fields.
        if (username != null && bean != null && bean.getData() != null) {
            userDetail = bean;
            Constants.User.icon = bean.getData().getIcon();
            Constants.User.nickName = bean.getData().getNickName();
            Constants.User.sex = bean.getData().getSex();
            Constants.User.hobbySwitch = bean.getData().getConfigOpen();
            Glide.with(this)
                    .load(bean.getData().getIcon())
                    .into(ivAvatar);

            if (!TextUtils.isEmpty(bean.getData().getNickName())) {
                username.setText(bean.getData().getNickName());
            }

            // endTime is read as epoch milliseconds and formatted in the device time zone; for
            // example, 86400000 gives 1970-01-02 in UTC.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String date = formatter.format(new Date(bean.getData().getEndTime()));
            Constants.User.vipEndTime = date;
            Constants.User.vipStatus = bean.getData().getIsMembers();
            Constants.User.isOldMembers = bean.getData().getIsOldMembers();
            Constants.User.singEnergy = bean.getData().getSingEnergy();
            Constants.User.dubEnergy = bean.getData().getDubEnergy();
            // Runs after vipStatus and isOldMembers are set, so the membership block reflects the
            // new values.
            updateVipStatus();
        }
    }

}
