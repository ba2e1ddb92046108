/*
 * Runs the custom-course booking screen. initData hides the submit button, wires the clicks,
 * creates the loading dialog and asks the presenter for the course config. onCourseCfgLoaded then
 * stores the server time and WeChat id, loads the cover image and shows the button, labelled from
 * the appointment switch. A click on the button either opens a time picker (switch 0) or submits
 * at once (switch 1). Both paths end in commitAppointment. The presenter replies through
 * onCustomCourseAdded, which opens BookCourseActivity with the stored WeChat id and closes this
 * screen, or through onCustomError.
 */
package com.velridex.client.ui.courserefuel;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.courserefuel.CourseRefuelAdd;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;
import com.velridex.client.ui.courserefuel.presenter.CustomPresenter;
import com.velridex.client.utils.CourseRefuelUtils;
import com.velridex.client.utils.ShowPopWinowUtil;

public class CustomCourseActivity extends BaseActivity<CustomPresenter> implements CourseRefuelConstract.CustonCourseView {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public ImageView ivCover;
    public TextView tvNext;
    public TextView tvSuccess;
    public LinearLayout llSuccess;
    public LinearLayout llBook;
    /**
     * Server time taken from the loaded config and handed to the time-picker dialog as its
     * reference point; it stays 0 until onCourseCfgLoaded runs.
     */
    public long currentTime;
    // 是否允许退出
    public boolean exitAllowed = false;
    /**
     * Kept only so onCustomCourseAdded can close the picker after a successful submit; it stays
     * null when the switch-1 path submits without a picker.
     */
    public Dialog chooseTimeDialog;
    public LoadingDialog loadingDialog2;
    /**
     * Taken from the config and forwarded to BookCourseActivity; it is null until
     * onCourseCfgLoaded runs.
     */
    public String wechatId;

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onCustomError(String message) {
        // Relies on initData having assigned loadingDialog2 before the load request was sent.
        loadingDialog2.dismiss();
        showToast(message);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        tvTitle.setText(getString(R.string.custom_course));
        // The button stays hidden until onCourseCfgLoaded, so no submit can happen before
        // currentTime and wechatId are filled in.
        tvNext.setVisibility(View.GONE);
        llSuccess.setVisibility(View.GONE);
        llBook.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(view -> {
            ShowPopWinowUtil.showChooseDialog(CustomCourseActivity.this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
        });
        tvSuccess.setOnClickListener(view -> {
            BookCourseActivity.startWithWxCode(CustomCourseActivity.this, wechatId);
            finish();
        });
        tvNext.setOnClickListener(view -> {
            // The switch is read again at click time rather than cached from onCourseCfgLoaded, so
            // the action follows the current app config.
            int appointmentSwitch = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
            switch (appointmentSwitch){
                case 0: // 预约时间，打开弹窗提示选择预约时间
                    chooseTimeDialog = ShowPopWinowUtil.showChooseBookTimeDialog(CustomCourseActivity.this, currentTime, (startTime, endTime) -> {
                        loadingDialog2.show();
                        MobclickAgent.onEvent(CustomCourseActivity.this, "course_refuel_commit_time");
                        commitAppointment(startTime, endTime);
                    });
                    MobclickAgent.onEvent(CustomCourseActivity.this, "course_refuel_choose_time");
                    break;
                case 1:  // 限时点击直接提交
                    // Submits with zero start and end times, and no loading dialog is shown on
                    // this path.
                    commitAppointment(0, 0);
                    break;
                default:
                    break;
            }
        });
        // Created before the load request because both presenter callbacks dismiss it and would
        // hit a null dialog otherwise.
        loadingDialog2 = ShowPopWinowUtil.initDialog(this);
        // 加载客服信息
        presenter.loadCustomCourses();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only ever shows the leave-confirmation
        // dialog; once exitAllowed is true, Back does nothing at all.
        if (!exitAllowed) {
            ShowPopWinowUtil.showChooseDialog(CustomCourseActivity.this, "就差一步预约成功，不要放弃啊~", "继续退出", "取消");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    public void onCustomCourseAdded() {
        loadingDialog2.dismiss();
        if (chooseTimeDialog != null && chooseTimeDialog.isShowing()) {
            chooseTimeDialog.dismiss();
        }
        // The appointment time is saved before navigating, so it is already stored when
        // BookCourseActivity opens.
        CourseRefuelUtils.saveAppointmentTime(this);
        BookCourseActivity.startWithWxCode(CustomCourseActivity.this, wechatId);
        finish();
    }

    public final void commitAppointment(long startTime, long endTime) {
        int type = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
        // The request type is the switch plus one: switch 0 (time picked) sends 1, and switch 1
        // (instant submit) sends 2.
        CourseRefuelAdd add = new CourseRefuelAdd(startTime, endTime, type + 1);
        presenter.addCustomCourse(add);
    }


    @Override
    public void onCourseCfgLoaded(CourseRefuelCfgData cfgData) {
        tvNext.setVisibility(View.VISIBLE);
        CourseRefuelCfgData.DataBean bean = cfgData.getData();
        currentTime = bean.getCurrentTime();
        wechatId = bean.getWx();
        String img = bean.getImg();
        ImageLoader.getInstance().loadImage(ivCover, img);
        int appointmentSwitch = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
        // Any other switch value leaves the button with the text from the layout.
        switch (appointmentSwitch) {
            case 0:
                tvNext.setText(getString(R.string.choose_time));
                break;
            case 1:
                tvNext.setText(getString(R.string.free_get));
                break;
        }
    }

    @Override
    public CustomPresenter createPresenter() {
        return new CustomPresenter(this);
    }
}
