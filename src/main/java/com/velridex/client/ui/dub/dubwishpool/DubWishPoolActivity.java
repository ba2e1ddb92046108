/*
 * A two-step wish form. In step 1 the user fills in the name, role and scene fields, which are
 * required, and an optional note. Watchers on the required fields switch the submit button's
 * background once all three are non-blank. A click on submit checks the fields, shows the loading
 * dialog and hands the trimmed text to the presenter. The presenter then calls onWishSucceeded,
 * which moves to step 2 and the success panel, or onWishFailed, which shows a toast. The view
 * fields must be bound before initData runs, because it uses them.
 */
package com.velridex.client.ui.dub.dubwishpool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.velridex.client.R;

import unnamed.StringHelper;

public class DubWishPoolActivity extends BaseActivity<DubWishPoolPresenter> implements DubWishPoolConstract.View {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public LinearLayout llContainer;
    public EditText etName;
    public EditText etRole;
    public EditText etScene;
    public EditText etOther;
    public TextView tvGoWish;
    public NestedScrollView layoutEdit;
    public TextView tvWxNum;
    public ImageView ivCopyWx;
    public TextView tvBackHome;
    public FrameLayout layoutCommitSucc;

    /**
     * Text taken from the "winType7" window config, or "" when that config is absent.
     */
    public String wxNum;

    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;

    //当前填写页面的步骤
    public int currentStep = STEP_1;
    /**
     * Shown just before submitWish and dismissed in both result callbacks, so every submit ends
     * with exactly one dismiss.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_wish_pool;
    }

    @Override
    public DubWishPoolPresenter createPresenter() {
        return new DubWishPoolPresenter(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("配音许愿池");
        loadingDialog = createLoadingDialog();
        // currentStep is still STEP_1 here, so the screen opens with the edit form shown and the
        // success panel gone.
        updateStepVisibility();

        // The top margin scales with screen width, for example 1080 * 0.42666668 = 460.8, which
        // the int cast truncates to 460 px.
        int screenWidth = (int) (DensityUtil.getScreenWidth(this) * 0.42666668f);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        params.topMargin = screenWidth;
        llContainer.setLayoutParams(params);

        AppConfig.DataBean.AllWindowData appConfig = AppConfigUtils.getAllWindowByType("winType7");
        if (appConfig != null) {
            appConfig.getWinWeixin();
        }

        wxNum = appConfig == null ? "" : appConfig.getWinMsg();
        if (appConfig != null) {
            appConfig.getMiniprogramPath();
        }
        tvWxNum.setText(wxNum);

        bindInputWatcher(etName);
        bindInputWatcher(etRole);
        bindInputWatcher(etScene);
    }

    /**
     * 根据用户输入改变提交按钮的背景
     */
    public final void bindInputWatcher(EditText et) {
        // Each of the three watched fields runs the same check over all three fields, so an edit
        // to any one of them re-evaluates the whole form. The optional etOther field has no
        // watcher.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each flag is true when the field's text is non-empty after trim(), so input of
                // only spaces counts as unfilled.
                boolean isEtNameEmpty = etName.getText().toString().trim().length() != 0;
                boolean isEtRoleEmpty = etRole.getText().toString().trim().length() != 0;
                boolean isEtSceneEmpty = etScene.getText().toString().trim().length() != 0;
                if(isEtNameEmpty && isEtRoleEmpty && isEtSceneEmpty){
                    tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_choose_bg);
                }else{
                    tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_normal_bg);
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onWishSucceeded() {
        // The dialog is dismissed before the layout swap, so it does not stay over the success
        // panel.
        loadingDialog.dismiss();
        currentStep = STEP_2;
        updateStepVisibility();
        tvTitle.setText("许愿成功！");
    }

    @Override
    public void onWishFailed(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    /**
     * 根据当前的 step 显示对应的界面
     */
    public final void updateStepVisibility() {
        // Only the values 1 and 2 are handled; any other currentStep leaves both panels as they
        // were.
        if (currentStep == STEP_1) {
            layoutEdit.setVisibility(View.VISIBLE);
            layoutCommitSucc.setVisibility(View.GONE);
        }

        if (currentStep == STEP_2) {
            layoutEdit.setVisibility(View.GONE);
            layoutCommitSucc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding class wires the back arrow, submit, copy and back-home views to this method.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_back_home:
                finish();
                break;
            case R.id.tv_go_wish:
                // Repeats the watcher's non-blank test, because the button stays clickable
                // whatever its background shows.
                boolean isEtNameEmpty = etName.getText().toString().trim().length() != 0;
                boolean isEtRoleEmpty = etRole.getText().toString().trim().length() != 0;
                boolean isEtSceneEmpty = etScene.getText().toString().trim().length() != 0;
                boolean canCommit = true;

                // The else-if chain stops at the first empty field in the order name, role, scene,
                // so only one toast appears per click.
                if(!isEtNameEmpty){
                    canCommit = false;
                    showToast("请输入作品名");
                }else if(!isEtRoleEmpty){
                    canCommit = false;
                    showToast("请输入作品角色名");
                }else if(!isEtSceneEmpty){
                    canCommit = false;
                    showToast("请输入具体片段");
                }

                if(canCommit){
                    loadingDialog.show();
                    String name = StringHelper.getTrimmedText(etName);
                    String role = StringHelper.getTrimmedText(etRole);
                    String scene = StringHelper.getTrimmedText(etScene);
                    String other = StringHelper.getTrimmedText(etOther);
                    // The result arrives later through onWishSucceeded or onWishFailed, and each
                    // of them closes the loading dialog.
                    presenter.submitWish(name, role, scene, other);
                }
                break;
            case R.id.iv_copy_wx:
                // Passes the fixed key "counselor"; the wx number shown on screen is not passed.
                WxConfigUtils.onBackFlow("counselor");
                break;
        }
    }
}
