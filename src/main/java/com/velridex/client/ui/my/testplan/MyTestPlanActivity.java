package com.velridex.client.ui.my.testplan;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.velridex.client.R;
import com.velridex.client.module.user.TestPlanUserInfo;

/**
 * The test plan: which exam the user aims at and how long a day they study, shown as saved and
 * saved again on "submit".
 */
public class MyTestPlanActivity extends BaseActivity<MyTestPlanPresenter> implements MyTestPlanConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public RadioGroup rgTarget;
    public RadioGroup rgMinutes;
    public TextView tvSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTestPlanActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_test_plan;
    }

    @Override
    public MyTestPlanPresenter createPresenter() {
        return new MyTestPlanPresenter(this);
    }

    @Override
    public void initData() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        rgTarget = findViewById(R.id.rg_target);
        rgMinutes = findViewById(R.id.rg_minutes);
        tvSubmit = findViewById(R.id.tv_submit);
        tvTitle.setText(R.string.a5_test_plan);
        ivLeft.setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
        presenter.getTestPlan();
    }

    /** The checked button's text, or null when none is checked. */
    public static String checkedText(RadioGroup group) {
        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? null : button.getText().toString();
    }

    public void submit() {
        String target = checkedText(rgTarget);
        String minutes = checkedText(rgMinutes);
        if (target == null || minutes == null) {
            showToast(getString(R.string.a5_test_plan_choose));
            return;
        }
        TestPlanUserInfo.DataBean info = new TestPlanUserInfo.DataBean();
        info.target = target;
        info.dailyMinutes = Integer.parseInt(minutes);
        presenter.saveTestPlan(info);
    }

    /** Checks the button of each group whose text is the saved answer. */
    public static void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                group.check(button.getId());
            }
        }
    }

    @Override
    public void showTestPlan(TestPlanUserInfo.DataBean info) {
        if (info.getTarget() != null) {
            check(rgTarget, info.getTarget());
            check(rgMinutes, String.valueOf(info.getDailyMinutes()));
        }
    }

    @Override
    public void onTestPlanSaved() {
        showToast(getString(R.string.a5_test_plan_saved));
        finish();
    }
}
