/*
 * Shows a community user's profile: a header with name, avatar, member badge, bio, sex and age,
 * counts, ranking and a follow or edit button, above a three-tab pager of feed fragments. The
 * profile id comes from the "uId" intent extra. initData builds the tabs and pull-to-refresh,
 * which fires automatically after 100 ms. Each refresh goes through the visible tab's
 * LoadMoreHelp, whose callback runs refreshCurrentPage to reload the header through the presenter
 * and the tab lists. homepageInfo holds the last loaded profile and is what the follow button,
 * follow toggle and edit screen read. Whether the viewer owns the profile is checked each time by
 * comparing Constants.User.userId with userId.
 */
package com.velridex.client.ui.my.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.activity.CommunityReportActivity;
import com.velridex.client.ui.community.activity.CommunityUserActivity;
import com.velridex.client.ui.community.activity.ShotVideoDetailActivity;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.community.fragment.CommunityUserWorkFragment;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import butterknife.OnClick;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:个人主页
 */
public class PersonalHomepageActivity extends BaseActivity<PersonalHomepagePresenter> implements PersonalHomepageContract.View {
    /**
     * Top bar; initData pads its top by the status bar height because immersion mode lets content
     * draw under the status bar.
     */
    @BindView(R.id.head_container)
    public RelativeLayout head_container;
    @BindView(R.id.iv_avatar)
    public RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.vip_iv)
    public ImageView vip_iv;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_works_count)
    public TextView tv_works_count;
    @BindView(R.id.tv_fens_count)
    public TextView tv_fens_count;
    @BindView(R.id.tv_follow_count)
    public TextView tv_follow_count;
    @BindView(R.id.tv_zan_count)
    public TextView tv_zan_count;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.bt_follow)
    public TextView bt_follow;
    /**
     * Pull-to-refresh container; initPtrFrame installs the header and handler and starts the first
     * automatic refresh.
     */
    @BindView(R.id.mPtrFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    // 顶部滑动布局
    @BindView(R.id.mStickyNestedScrollLayout)
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    /**
     * Pager holding the three tab fragments. Refresh code casts index 1 to
     * CommunityUserWorkFragment and indexes 0 and 2 to CommunityListFragment, so this order must
     * not change.
     */
    @BindView(R.id.vp_bottom)
    public CustomViewPager vp_bottom;
    @BindView(R.id.tab_layout)
    public CustomSlidingTabLayout tab_layout;

    /**
     * Id of the profile shown. An empty or missing extra finishes the activity before any tab is
     * built.
     */
    public String userId;

    /**
     * Filled once in initData in the order dynamics, works, likes. The size >= 3 checks elsewhere
     * skip tab work when initData returned early.
     */
    public ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * True until the first refreshCurrentPage call, which loads all three tabs. Later refreshes
     * load only the visible tab.
     */
    public boolean firstLoad = true;
    /**
     * Null until onDetailLoaded gets a non-null bean. While null, follow clicks and
     * updateFollowButton do nothing, and the editor opens without age or bio.
     */
    public PersonalHomePageBean homepageInfo;

    /**
     * Set each time the more dialog opens and read later by its report click, which always passes
     * type 1 and the shown profile id.
     */
    public String reportUserId;
    public int reportType;
    /**
     * Only one dialog is kept. Opening the menu again dismisses and replaces the previous one.
     */
    public Dialog moreDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    public void initData() {

        StatusBarUtil.setImmersionMode(activityInstance);
        StatusBarUtil.setLightMode(activityInstance);
        // h is the status bar height in pixels. It is added both as top padding and to the bar
        // height, so the title area keeps its full size below the status bar.
        int h = StatusBarUtil.getStatusBarHeight(activityInstance);
        head_container.setPadding(0, h, 0, 0);

        // 重新设置高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) head_container.getLayoutParams();
        // The height is the title height plus h. For example, a 132 px title with a 72 px status
        // bar gives 204. The params object is changed in place.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.header_title_height) + h);

        // Read after the status bar setup, so a missing id still styles the window before
        // finish().
        userId = getIntent().getStringExtra("uId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }


        // Titles are added in the same order as the fragments below; MyPagerAdapter pairs them by
        // position.
        tabTitles.add(getString(R.string.personal_homepage_tab_1));
        tabTitles.add(getString(R.string.personal_homepage_tab_2));
        tabTitles.add(getString(R.string.personal_homepage_tab_3));

        // The same list fragment class serves the first and third tabs, told apart only by the
        // first argument (4 or 5) passed with userId.
        CommunityListFragment followFragment = CommunityListFragment.newInstance(4, userId);
        CommunityUserWorkFragment workFragment = CommunityUserWorkFragment.newInstance(userId);
        CommunityListFragment likeFragment = CommunityListFragment.newInstance(5, userId);

        fragments.add(followFragment);
        fragments.add(workFragment);
        fragments.add(likeFragment);

        vp_bottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));

        tab_layout.setViewPager(vp_bottom);
        // A limit of 3 keeps every page alive while switching tabs. The first refresh calls
        // loadData on all three fragments, including those not visible.
        vp_bottom.setOffscreenPageLimit(3);
        vp_bottom.setPagingEnabled(true);

        // Tab selection only reports an analytics event, with the tab's label as its value.
        // Reselecting a tab does nothing.
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                switch (i) {
                    case 0:
                        trackEventWithValue("Personal_homepage_News_Works_like", "动态");
                        break;
                    case 1:
                        trackEventWithValue("Personal_homepage_News_Works_like", "作品");
                        break;
                    case 2:
                        trackEventWithValue("Personal_homepage_News_Works_like", "喜欢");
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // 刷新控制
        initPtrFrame();
    }

    @Override
    public void initListeners() {

    }

    public PtrClassicFrameLayout getPtrFrameLayout() {
        return mPtrClassicFrameLayout;
    }

    /**
     * Skips the request when there is no presenter or no id, so onResume is safe even after an
     * early finish.
     */
    public void requestHomepage() {
        if (presenter != null && !TextUtils.isEmpty(userId)) {
            presenter.loadDetail(userId);
        }
    }

    @Override
    public void onDetailLoaded(PersonalHomePageBean bean) {
        // A null bean leaves the header and homepageInfo unchanged.
        if (bean == null) return;

        homepageInfo = bean;

        // The name falls back from nickname to uid to an empty string. A missing user domain also
        // leaves the avatar untouched.
        if (bean.getUserDomain() != null) {
            if (!TextUtils.isEmpty(bean.getUserDomain().getNickName())) {
                tv_name.setText(bean.getUserDomain().getNickName());
            } else if (!TextUtils.isEmpty(bean.getUid())) {
                tv_name.setText(bean.getUid());
            } else {
                tv_name.setText("");
            }

            ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getUserDomain().getIcon());
        } else {
            tv_name.setText("");
        }

        // Only the value 1 marks a member, with a badge and a gold name. Any other value hides the
        // badge and resets the name to black, so a reload clears an earlier member style.
        if (bean.getIsMembers() == 1) {
            vip_iv.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#F5A228"));

        } else {
            vip_iv.setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#000000"));
        }

        // With no bio, the owner sees the personal_edit_bt_2 prompt and others see
        // personal_edit_tip. The tv_desc click compares its text with this prompt to decide
        // whether to open the editor.
        if (!TextUtils.isEmpty(bean.getPersonWords())) {
            tv_desc.setText(bean.getPersonWords());
        } else if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(userId)) {
            tv_desc.setText(R.string.personal_edit_bt_2);
        } else {
            tv_desc.setText(getString(R.string.personal_edit_tip));
        }

        // Only the value 1 gets the male icon and background. Every other value, including 0, gets
        // the female ones.
        if (bean.getSex() == 1) {
            setCompoundIcon(tv_sex, getActivity().getResources().getDrawable(R.drawable.icon_nan));
            tv_sex.setBackgroundResource(R.drawable.bg_community_male);
        } else {
            setCompoundIcon(tv_sex, getActivity().getResources().getDrawable(R.drawable.icon_nv));
            tv_sex.setBackgroundResource(R.drawable.bg_community_female);
        }

        // The sex badge's text is the age, shown as a plain number.
        tv_sex.setText(String.valueOf(bean.getAge()));

        // Ranking is shown only for positive values. Zero or negative hides it.
        if (bean.getGodNum() > 0) {
            tv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(getString(R.string.personal_homepage_ranking, bean.getGodNum()));
        } else {
            tv_ranking.setVisibility(View.GONE);
        }

        // Each count goes through StringUtils.getSimpleCount rather than being shown raw.
        tv_zan_count.setText(StringUtils.getSimpleCount(bean.getGoodNum()));
        tv_follow_count.setText(StringUtils.getSimpleCount(bean.getFocusNum()));
        tv_fens_count.setText(StringUtils.getSimpleCount(bean.getFansNum()));
        tv_works_count.setText(StringUtils.getSimpleCount(bean.getOpusNum()));

        // On the viewer's own profile the button reads as an edit action. The click handler checks
        // the same condition and opens the editor.
        if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(userId)) {
            bt_follow.setText(R.string.personal_edit_title);
        } else {
            updateFollowButton();
        }
    }

    @Override
    public void showDetailError(String err) {
        showToast(err);
    }

    /**
     * Flips the cached follow state locally instead of reloading. isFollow true becomes state 0
     * with the unfollow toast; otherwise it becomes state 1.
     */
    @Override
    public void onFollowSuccess() {
        if (homepageInfo != null) {
            if (homepageInfo.isFollow()) {
                homepageInfo.setFocuState(0);
                showToast(getString(R.string.follow_un_success_toast));
            } else {
                homepageInfo.setFocuState(1);
                showToast(getString(R.string.follow_success_toast));
            }
            updateFollowButton();
        }

        // If a ShotVideoDetailActivity is in the activity stack, it is told the follow state
        // changed so it can stay in step.
        if (MyActivityManager.instance.findActivity(ShotVideoDetailActivity.class) != null) {
            MyActivityManager.instance.findActivity(ShotVideoDetailActivity.class).onFollowToggled();
        }

    }

    @Override
    public void showFollowError(String err) {
        showToast(err);
    }

    public void initPtrFrame() {
        // Without the bound layout, no handler is installed and no automatic refresh starts.
        if (mPtrClassicFrameLayout == null) return;

        MyCustomHeader header = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean bo = PtrDefaultHandler.checkContentCanBePulledDown(frame, mStickyNestedScrollLayout, header);
                if (mStickyNestedScrollLayout != null) {
                    return mStickyNestedScrollLayout.isAtTop() && bo;
                }
                return bo;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Picks the LoadMoreHelp of the visible tab. Index 1 is the works fragment and the
                // others are list fragments. If the helper is null, the method returns without
                // calling refreshCurrentPage.
                if (fragments.size() >= 3 && vp_bottom != null) {
                    LoadMoreHelp helper;
                    if (vp_bottom.getCurrentItem() == 1) {
                        CommunityUserWorkFragment f = (CommunityUserWorkFragment) fragments.get(vp_bottom.getCurrentItem());
                        helper = f.getLoadMoreHelper();
                    } else {
                        CommunityListFragment f = (CommunityListFragment) fragments.get(vp_bottom.getCurrentItem());
                        helper = f.getLoadMoreHelper();
                    }

                    if (helper == null) return;

                    // The callback given to the helper runs refreshCurrentPage; returning null
                    // satisfies the callback's return type.
                    helper.onRefresh(() -> {
                        refreshCurrentPage();
                        return null;
                    });
                }
            }
        });

        // Posted with a 100 ms delay instead of run directly. The null check covers the layout
        // being gone by the time it runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }


    @Override
    public void onResume() {
        super.onResume();
        requestHomepage();
    }


    @OnClick({R.id.iv_left, R.id.bt_follow, R.id.bt_follow_count, R.id.tv_follow_count,
            R.id.bt_fens_count, R.id.tv_fens_count, R.id.tv_desc, R.id.bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_follow:

                // On the viewer's own profile the follow button opens the editor and never toggles
                // follow.
                if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(userId)) {
                    openEditProfile();
                    return;
                }

                if (presenter != null && homepageInfo != null) {
                    // Unfollowing asks for confirmation first. The toggle runs from the popup's
                    // cancel-button callback, and its commit button does nothing. Following
                    // happens at once with no popup.
                    if (homepageInfo.isFollow()) {
                        ShowPopWinowUtil.showAlrtPopup(getActivity(), mPtrClassicFrameLayout,
                                getString(R.string.follow_dialog_title),
                                getString(R.string.follow_dialog_tip),
                                getString(R.string.follow_dialog_bt_1),
                                getString(R.string.follow_dialog_bt_2), new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                    @Override
                                    public void onCommitButtonClick() {

                                    }

                                    @Override
                                    public void onCancelButtonClick() {
                                        presenter.toggleFollow(homepageInfo.getUid());
                                    }
                                });
                    } else {
                        presenter.toggleFollow(homepageInfo.getUid());
                    }
                }

                break;
            // The number and its label open the same list; 0 selects following and 1 selects fans.
            case R.id.bt_follow_count:
            case R.id.tv_follow_count:
                trackEvent("Personal_home_page_follow");
                CommunityUserActivity.start(this, 0, userId);
                break;
            case R.id.bt_fens_count:
            case R.id.tv_fens_count:
                trackEvent("Personal_home_page_fens");
                CommunityUserActivity.start(this, 1, userId);
                break;

            case R.id.tv_desc:
                // Opens the editor only when the bio shows the owner's empty-bio prompt, not when
                // a real bio or another user's tip is shown.
                if (getString(R.string.personal_edit_bt_2).equals(tv_desc.getText().toString())) {
                    openEditProfile();
                }
                break;
            case R.id.bt_more:

                reportUserId = userId;
                reportType = 1;

                boolean self = false;

                // The same menu row is an edit entry for the owner and a report entry for anyone
                // else.
                if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(userId)) {
                    self = true;
                }

                // Any earlier dialog is closed and dropped before a new one is built, so the
                // listeners below always dismiss the current dialog.
                if (moreDialog != null) {
                    if (moreDialog.isShowing()) {
                        moreDialog.dismiss();
                    }
                    moreDialog = null;
                }
                moreDialog = new Dialog(getActivity());
                View contentView = View.inflate(getActivity(), R.layout.layout_community_more, null);
                ImageView iv_icon = contentView.findViewById(R.id.iv_icon);
                TextView tv_tx = contentView.findViewById(R.id.tv_tx);
                if (self) {
                    iv_icon.setImageResource(R.drawable.icon_bianji);
                    tv_tx.setText(R.string.personal_edit_bt);
                    contentView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openEditProfile();
                            moreDialog.dismiss();
                        }
                    });
                } else {
                    iv_icon.setImageResource(R.drawable.icon_jb26);
                    tv_tx.setText(R.string.community_report_title);
                    contentView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommunityReportActivity.start(getActivity(), reportType, reportUserId);
                            moreDialog.dismiss();
                        }
                    });
                }
                contentView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismiss();
                    }
                });

                moreDialog.setContentView(contentView);
                Window dialogWindow = moreDialog.getWindow();

                // With no window, the method returns and the new dialog is never shown.
                if (dialogWindow == null) return;

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Bottom gravity, full width and a cleared background and padding make the dialog
                // sit flush as a sheet at the screen's bottom edge.
                lp.gravity = Gravity.BOTTOM; // 显示在底部
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

                dialogWindow.setBackgroundDrawable(null); // 清除原来的灰色
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 使下沿贴近屏幕
                dialogWindow.setAttributes(lp);
                moreDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Builds the editor's input from the logged-in user's global Constants fields, plus age and
     * bio from homepageInfo. It also copies the loaded bio into Constants.User.desc.
     */
    public final void openEditProfile() {
        UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();

        dataBean.setUid(Constants.User.userId);
        dataBean.setIcon(Constants.User.icon);
        dataBean.setNickName(Constants.User.nickName);
        dataBean.setSex(Constants.User.sex);
        if (homepageInfo != null) {
            dataBean.setAge(homepageInfo.getAge());
            dataBean.setDesc(homepageInfo.getPersonWords());
            Constants.User.desc = homepageInfo.getPersonWords();
        }
        UserDetailBean bean = new UserDetailBean();
        bean.setData(dataBean);
        UserInfoEditActivity.start(getActivity(), bean);
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentPage() {
        requestHomepage();
        if (fragments.size() >= 3 && vp_bottom != null) {
            if (firstLoad) {
                firstLoad = false;
                CommunityListFragment f = (CommunityListFragment) fragments.get(0);
                CommunityUserWorkFragment f2 = (CommunityUserWorkFragment) fragments.get(1);
                CommunityListFragment f3 = (CommunityListFragment) fragments.get(2);

                f.loadData();
                f2.loadData();
                f3.loadData();
            } else if (vp_bottom.getCurrentItem() == 1) {
                CommunityUserWorkFragment f2 = (CommunityUserWorkFragment) fragments.get(1);
                f2.loadData();
            } else {
                CommunityListFragment f = (CommunityListFragment) fragments.get(vp_bottom.getCurrentItem());
                f.loadData();
            }
        }
    }

    /**
     * Followed shows a following label in pink on bg_community_2; not followed shows a follow
     * label in white on bg_community_13.
     */
    public final void updateFollowButton() {
        if (homepageInfo == null) return;

        if (homepageInfo.isFollow()) {
            bt_follow.setBackgroundResource(R.drawable.bg_community_2);
            bt_follow.setText(R.string.follow_ing);
            bt_follow.setTextColor(Color.parseColor("#fc458e"));
        } else {
            bt_follow.setBackgroundResource(R.drawable.bg_community_13);
            bt_follow.setText(R.string.follow_bt);
            bt_follow.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Logs an analytics event on each launch, then passes uid under "uId", the key initData reads.
     */
    public static void start(Context context, String uid) {
        MobclickAgent.onEvent(BaseApplication.getContext(), "Editing_materials");
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("uId", uid);
        context.startActivity(intent);
    }


    /**
     * setCompoundDrawables draws nothing unless bounds are set, so they are set here to the
     * drawable's minimum width and height before it is placed on the left.
     */
    public void setCompoundIcon(TextView tv, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public PersonalHomepagePresenter createPresenter() {
        return new PersonalHomepagePresenter(this);
    }
}
