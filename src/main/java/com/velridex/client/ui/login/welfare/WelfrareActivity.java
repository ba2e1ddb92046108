/*
 * Runs a three-screen preference questionnaire in which each screen is a new instance launched by
 * start with type 0, 1 or 2, carrying earlier answers as intent extras. Types 0 and 1 wait for a
 * radio pick; type 2 hides the choices and submits both answers through WelfrarePresenter, whose
 * showSuccess or showError callbacks drive the loading button and close or reset the screen.
 */
package com.velridex.client.ui.login.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.velridex.client.R;

/**
 * @Description: 福利显示
 */

public class WelfrareActivity extends BaseActivity<WelfrarePresenter> implements WelfrareConstract.View {

    public ProgressBar progressBar;
    public TextView tvTitle;
    public TextView tvContent;
    public RadioButton welRbtn1;
    public RadioButton welRbtn2;
    public RadioButton welRbtn3;
    public RadioButton welRbtn4;
    public TextView tvNext;
    public RadioButton welRbtn5;
    public RadioGroup rgGroup;
    public LinearLayout rlChoose;
    public LinearLayout rlAd;
    public LoadingButton loadingBtn;
    /**
     * Set by any radio change and never cleared, so the next button does nothing until a pick is
     * made on this screen.
     */
    public boolean hasChecked;
    /**
     * Holds the checked button's label text, not its id, so the visible wording is what gets
     * submitted.
     */
    public String selectedOption = "";
    public String selectedCategory = "";  // 暂存分类

    public static void start(Context context, @NonNull int type, String select1, String select2) {
        // While appStatus is 1 nothing launches, yet callers in initData still call finish, so the
        // current screen closes without a successor.
        if (Constants.AppConfig.appStatus == 1){
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("select1", select1);
        bundle.putString("select2", select2);
        Intent intent = new Intent(context, WelfrareActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_welfare;
    }

    @Override
    public void initListeners() {


    }

    /**
     * type:选择状态 0:第一次 1：第二次 2：第3次
     */
    @Override
    public void initData() {
        // A missing type extra reads as 0, showing the first screen with the layout's own labels.
        if (getIntent().getIntExtra("type",0)==0){
            tvNext.setOnClickListener(v -> {
                if (hasChecked) {
                    start(getActivity(),1,selectedOption,"");
                    finish();
                }
            });
        }else if (getIntent().getIntExtra("type",0)==1){
            // The first answer is carried along so the next launch can pass it as select1 with
            // this screen's pick as select2.
            selectedCategory = getIntent().getStringExtra("select1");
            welRbtn5.setVisibility(View.VISIBLE);
            progressBar.setProgress(66);
            welRbtn1.setText("兴趣爱好");
            welRbtn2.setText("留学考研相关");
            welRbtn3.setText("旅游相关");
            welRbtn4.setText("就业相关");
            welRbtn5.setText("随便看看");
            tvTitle.setText("帮助我们更好的为你量身提供个性化服务");
            tvContent.setText("您的学习目的？");
            tvNext.setText("选好啦");
            tvNext.setOnClickListener(v -> {
                if (hasChecked) {
                    start(getActivity(),2,selectedCategory,selectedOption);
                    finish();
                }
            });
        }else {
            selectedCategory = getIntent().getStringExtra("select1");
            selectedOption = getIntent().getStringExtra("select2");
            rlChoose.setVisibility(View.GONE);
            rlAd.setVisibility(View.VISIBLE);
            tvNext.setBackgroundResource(R.drawable.shape_btn_post);
            progressBar.setProgress(100);
            tvNext.setVisibility(View.GONE);
            loadingBtn.setVisibility(View.VISIBLE);
            loadingBtn.setOnClickListener(v -> {
                loadingBtn.startLoading();
                // The button stays loading until a presenter callback arrives; the third argument
                // is a fixed literal.
                presenter.submitWelfare(selectedCategory,selectedOption,"是");
            });

        }
        // Registered on every screen; any pick also applies the same shape_btn_post background the
        // last screen uses.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            hasChecked = true;
            tvNext.setBackgroundResource(R.drawable.shape_btn_post);
            switch (checkedId) {
                case R.id.wel_rbtn_1:
                    // Reading text after the type-1 relabelling means the second screen records
                    // its new labels, not the layout's.
                    selectedOption = welRbtn1.getText().toString();
                    break;
                case R.id.wel_rbtn_2:
                    selectedOption = welRbtn2.getText().toString();
                    break;
                case R.id.wel_rbtn_3:
                    selectedOption = welRbtn3.getText().toString();
                    break;
                case R.id.wel_rbtn_4:
                    selectedOption = welRbtn4.getText().toString();
                    break;
                case R.id.wel_rbtn_5:
                    selectedOption = welRbtn5.getText().toString();
                    break;
            }
        });
    }

    /**
     * Not calling super means back never closes the screen; this code closes it only after the
     * next button or a successful submission.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored
    }

    @Override
    public WelfrarePresenter createPresenter() {
        return new WelfrarePresenter(this);
    }

    @Override
    public void showSuccess(BaseData baseData) {
        loadingBtn.loadingSuccessful();
        // The 800 ms delay lets the success animation play before finishing.
        loadingBtn.postDelayed(() -> finish(), 800);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        loadingBtn.loadingFailed();
        // After 200 ms the button is reset so the same answers can be submitted again.
        loadingBtn.postDelayed(() -> {
            loadingBtn.reset();
        }, 200);
    }
}
