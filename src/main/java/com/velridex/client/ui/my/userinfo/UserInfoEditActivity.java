/*
 * Lets the current user view and edit a profile: avatar, nickname, sex, age and description.
 * Initial values come from a UserDetailBean passed in the intent, or from Constants.User when none
 * is passed. Taps arrive through onViewClicked, and sex and avatar choices arrive as EventBus
 * events. Age, sex and avatar changes go to UserInfoEditPresenter. Its results come back through
 * the UserInfoEditContract.View callbacks, which refresh the rows, the held userDetail and parts
 * of Constants.User. Name and description are edited on other screens and reread from
 * Constants.User on each resume.
 */
package com.velridex.client.ui.my.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.ui.my.autograph.EditAutographActivity;
import com.velridex.client.ui.my.username.EditNameActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.NumPicker;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditActivity extends BaseActivity<UserInfoEditPresenter> implements UserInfoEditContract.View {
    public LinearLayout btDesc;
    public RelativeLayout editUserAge;
    public TextView et_desc;
    public NumPicker numPicker;
    public TextView tvSex;
    public TextView tvTitle;
    public TextView tv_age;
    /**
     * Set in initViews from the intent and replaced in initData when absent. Later code assumes
     * userDetail is non-null, although its data part can still be null.
     */
    public UserDetailBean userDetail;
    public RoundedImageView usericon;
    public TextView username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter(this);
    }

    @Override
    public void initViews() {
        // Null when start was given null or the extra is missing; initData handles that case.
        this.userDetail = (UserDetailBean) getIntent().getSerializableExtra("userData");
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding runs after super.onCreate, so the view fields stay null until this line
        // completes.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        this.tvTitle.setText(R.string.personal_edit_title);
        // 8 is View.GONE. When MajiaUtils.isMajiabao() is true, the description and age rows are
        // removed from the layout, but their click bindings remain.
        if (MajiaUtils.isMajiabao()) {
            this.btDesc.setVisibility(8);
            this.editUserAge.setVisibility(8);
        }
        // Without passed-in details, fall back to the cached current user
        if (this.userDetail == null) {
            // The fallback bean gets only uid, icon, nickname and sex; age and description are not
            // set on it.
            UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();
            dataBean.setUid(Constants.User.userId);
            dataBean.setIcon(Constants.User.icon);
            dataBean.setNickName(Constants.User.nickName);
            dataBean.setSex(Constants.User.sex);
            this.userDetail = new UserDetailBean();
            this.userDetail.setData(dataBean);
        }
        UserDetailBean userDetailBean = this.userDetail;
        if (userDetailBean != null && userDetailBean.getData() != null) {
            // Sex codes map as follows: 1 shows 男, 2 shows 女, and anything else, such as 0, shows
            // 未填. onSexUpdated repeats this mapping, so change both places together.
            if (this.userDetail.getData().getSex() == 1) {
                this.tvSex.setText("男");
            } else if (this.userDetail.getData().getSex() == 2) {
                this.tvSex.setText("女");
            } else {
                this.tvSex.setText("未填");
            }
            this.username.setText(this.userDetail.getData().getNickName());
            Glide.with(this).load(this.userDetail.getData().getIcon()).into(this.usericon);
            // Appending an empty string turns the numeric age into text; a bare int passed to
            // setText would be taken as a resource id.
            this.tv_age.setText(this.userDetail.getData().getAge() + "");
            // A null or empty description leaves the row as the layout has it.
            if (!TextUtils.isEmpty(this.userDetail.getData().getDesc())) {
                this.et_desc.setText(this.userDetail.getData().getDesc());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets these two rows from Constants.User rather than from userDetail, so
        // they show the shared values even when other details were passed in.
        this.username.setText(Constants.User.nickName);
        this.et_desc.setText(Constants.User.desc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // Both avatar callbacks call dismissLoadingDialog after this point.
        showDialog();
        // event.getPath() must be non-null, because new File(null) throws NullPointerException.
        this.presenter.updateAvatar(new File(event.getPath()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        // No dialog is shown for sex changes; the result arrives in onSexUpdated or showSexError.
        this.presenter.updateSex(event.getSex());
    }

    /**
     * Dispatches on the clicked view's id for each click bound in
     * UserInfoEditActivity_ViewBinding. The Bundle is filled only for the name editor.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.bt_desc:
                EditAutographActivity.start(getActivity(), Constants.User.desc);
                return;
            case R.id.edit_user_age:
                // Nothing opens while the activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The picker and its listeners are built once and reused. Range and initial
                    // value are reapplied each time it opens: the current age, or 25 when unknown.
                    if (this.numPicker == null) {
                        this.numPicker = new NumPicker(getActivity());
                        this.numPicker.setOnCancelClickListener(new NumPicker.OnCancelClickListener() {
                            @Override
                            public void onClick() {
                                UserInfoEditActivity.this.numPicker.dismiss();
                            }
                        });
                        this.numPicker.setOnConfirmClickListener(new NumPicker.onComfirmClickListener() {
                            @Override
                            public void onConfirm(int num) {
                                // The picker is dismissed even when there is no presenter to send
                                // the chosen age to.
                                if (UserInfoEditActivity.this.presenter != null) {
                                    UserInfoEditActivity.this.presenter.updateAge(num);
                                }
                                UserInfoEditActivity.this.numPicker.dismiss();
                            }
                        });
                    }
                    this.numPicker.setRange(0, 151);
                    this.numPicker.show();
                    // Dereferences userDetail directly and relies on initData having replaced a
                    // null value. For example, a stored age of 30 preselects 30.
                    this.numPicker.setSelectedNum(this.userDetail.getData() != null && this.userDetail.getData().getAge() > 0 ? this.userDetail.getData().getAge() : 25);
                }
                return;
            case R.id.edit_user_icon:
                ShowPopWinowUtil.showTakePhoto(this, view);
                return;
            case R.id.edit_user_name:
                // EditNameActivity receives the current nickname under the key username.
                bundle.putString("username", Constants.User.nickName);
                navigateWithBundle(EditNameActivity.class, bundle);
                return;
            case R.id.edit_user_sex:
                ShowPopWinowUtil.showEditSexDiglog(this);
                return;
            case R.id.iv_left:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing when BaseApplication.isActionAllowed rejects the call. A null userDetail is
     * allowed, because initData then builds one from Constants.User.
     */
    public static void start(Activity activity, UserDetailBean userDetail) {
        if (BaseApplication.isActionAllowed(activity)) {
            Intent intent = new Intent(activity, UserInfoEditActivity.class);
            intent.putExtra("userData", userDetail);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSexUpdated(UserInfo data, int sex) {
        // Constants.User.sex is updated even when userDetail has no data, and the toast is shown
        // in either case. The label comes from the value that was sent, not from the response.
        Constants.User.sex = sex;
        UserDetailBean userDetailBean = this.userDetail;
        if (userDetailBean != null && userDetailBean.getData() != null) {
            this.userDetail.getData().setSex(sex);
            if (this.userDetail.getData().getSex() == 1) {
                this.tvSex.setText("男");
            } else if (this.userDetail.getData().getSex() == 2) {
                this.tvSex.setText("女");
            } else {
                this.tvSex.setText("未填");
            }
        }
        showToast("修改性别成功");
    }

    @Override
    public void showSexError(String msg) {
        showToast(msg);
    }

    @Override
    public void onAvatarUpdated(UserInfo data) {
        dismissLoadingDialog();
        showToast("修改头像成功");
        // The icon URL comes from the response's data, not from the uploaded file. It is stored in
        // Constants.User.icon, then the row is reloaded with default_headimg passed for both
        // drawable arguments.
        Constants.User.icon = data.getData().getIcon();
        ImageLoader.getInstance().loadCircleImageWithPlaceholder(this.usericon, data.getData().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
    }

    @Override
    public void showAvatarError(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onAgeUpdated(UserInfo data, int age) {
        // Shows the age that was sent; the response body is not read for it. The held data is
        // updated only when present, and Constants.User is not changed.
        this.tv_age.setText(age + "");
        if (this.userDetail.getData() != null) {
            this.userDetail.getData().setAge(age);
        }
        showToast(getString(R.string.personal_edit_toast));
    }

    @Override
    public void showAgeError(String msg) {
        showToast(msg);
    }
}
