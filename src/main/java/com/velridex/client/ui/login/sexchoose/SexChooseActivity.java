/*
 * Lets the user pick a sex: tapping boy sends 1 and girl sends 2 to presenter.updateSex after a
 * network check, and on success the returned icon and the chosen sex are copied into
 * Constants.User and the screen closes. SexChooseActivity_ViewBinding sets the view fields.
 */
package com.velridex.client.ui.login.sexchoose;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.module.user.UserInfo;

public class SexChooseActivity extends BaseActivity<SexChoosePresenter> implements SexChooseConstract.View {
    public ImageView ivBack;
    public LinearLayout llBoy;
    public LinearLayout llGirl;
    public LoadingDialog loadingDialog8;

    @Override
    public SexChoosePresenter createPresenter() {
        return new SexChoosePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_choose;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // ivBack, llBoy and llGirl are assigned by SexChooseActivity_ViewBinding and must be bound
        // before this runs.
        loadingDialog8 = createLoadingDialog();
        ivBack.setOnClickListener(v -> finish());
        llBoy.setOnClickListener(v -> {
            // No request is sent when checkNetwork returns false.
            if (BaseApplication.checkNetwork(getActivity()))
                presenter.updateSex(1);
        });
        llGirl.setOnClickListener(v -> {
            if (BaseApplication.checkNetwork(getActivity()))
                presenter.updateSex(2);
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSexSaved(UserInfo userInfo,int sex) {
        // The icon keeps its earlier value when data is null; sex is always taken from the
        // argument, not from the response.
        if (userInfo.getData() != null) {
            Constants.User.icon = userInfo.getData().getIcon();
        }
        Constants.User.sex = sex;
        finish();
    }

    @Override
    public void showDialog() {
        loadingDialog8.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog8.dismiss();

    }
}
