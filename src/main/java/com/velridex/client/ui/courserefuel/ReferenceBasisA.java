/*
 * Shows a single-choice question and keeps the Next button disabled until some option in the radio
 * group is checked. A tap on Next then calls navigateAndFinish with CustomCourseActivity and logs
 * an analytics event. Both Back and the left header icon show the same leave-confirmation dialog
 * instead of closing the screen. The screen uses no presenter.
 */
package com.velridex.client.ui.courserefuel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.XRadioGroup;

public class ReferenceBasisA extends BaseActivity {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public XRadioGroup rgIetls;
    public TextView tvNext;
    /**
     * Turns true on the first check and is never reset, so Next stays enabled after that.
     */
    public boolean radioChecked = false;

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.reference_basis_title));
        tvNext.setOnClickListener(v -> {
            navigateAndFinish(CustomCourseActivity.class);
            MobclickAgent.onEvent(this, "course_refuel_basics");
        });
        rgIetls.setOnCheckedChangeListener((group, checkedId) -> {
            radioChecked = true;
            updateNextButton();
        });
        // This first call runs before any selection, so it draws the disabled style and makes Next
        // unclickable.
        updateNextButton();
    }

    public final void updateNextButton() {
        if (radioChecked) {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_bg);
            tvNext.setClickable(true);
        } else {
            tvNext.setBackgroundResource(R.drawable.shape_custom_btn_uncheck_bg);
            tvNext.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back only opens the confirmation dialog.
        ShowPopWinowUtil.showChooseDialog(this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reference_basis;
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    public void onViewClicked(View view) {
        // The binding sends taps on both iv_left and tv_next here, but only iv_left is handled;
        // tv_next reaches the default branch.
        switch (view.getId()) {
            case R.id.iv_left:
                ShowPopWinowUtil.showChooseDialog(ReferenceBasisA.this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
                break;
            default:
                break;
        }
    }
}
