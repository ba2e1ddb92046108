package com.velridex.client.ui.login.bindphone;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.velridex.client.R;
import com.velridex.client.module.login.BindPhoneEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone to a WeChat account that has none: area code, phone and SMS code. The WeChat
 * grant code comes as the extra "code" (LoginActivity) or "userCode" (the "/main/BindPhone"
 * route); without one it binds the phone of the signed-in user. Success signs the user in.
 */
@Route(path = "/main/BindPhone")
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public EditText etArea;
    public EditText etPhone;
    public EditText etCode;
    public TextView tvGetCode;
    public TextView tvBind;
    public String userCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void initData() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        etArea = findViewById(R.id.et_area);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvBind = findViewById(R.id.tv_bind);
        userCode = getIntent().getStringExtra("code");
        if (userCode == null) {
            userCode = getIntent().getStringExtra("userCode");
        }
        tvTitle.setText(R.string.a5_bind_phone);
        ivLeft.setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.a5_bind_phone_empty));
                return;
            }
            presenter.sendCode(phone, areaCode());
        });
        tvBind.setOnClickListener(v -> bind());
    }

    /** The area code without "+", 86 when left empty. */
    public String areaCode() {
        String area = etArea.getText().toString().replace("+", "").trim();
        return TextUtils.isEmpty(area) ? "86" : area;
    }

    public void bind() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.a5_bind_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.a5_bind_code_empty));
            return;
        }
        showDialog();
        presenter.bindPhone(new BindPhoneEntity(Integer.parseInt(areaCode()), code, phone, userCode));
    }

    @Override
    public void onCodeSent() {
        showToast(getString(R.string.a5_bind_code_sent));
    }

    @Override
    public void onPhoneBound(LoginData loginData) {
        BaseApplication.token = loginData.getData().getToken();
        SharedPreferenceUtil.getInstance().put("token", BaseApplication.token);
        BaseApplication.getInstance().onTokenUpdated();
        presenter.getUserDetail();
    }

    @Override
    public void onUserDetailLoaded(UserDetailBean detailBean) {
        UserInfoUtils.saveUserInfos(detailBean.getData());
        EventBus.getDefault().post(new LoginSuccessEvent(detailBean));
        finish();
    }
}
