/*
 * Decides whether the home screen shows one of two bottom dialogs about the pre-study service, and
 * records in shared preferences that each was shown. The preference keys are static fields that
 * initKey rebuilds per account from the first six characters of the phone number. showHomeDialog
 * checks login, the config switch and user info, then rebuilds the keys and reads two flags and a
 * saved appointment time. It then shows at most one dialog and sets that dialog's flag, so each
 * dialog appears once per key. The save methods also call initKey before writing, so their writes
 * land under the current account's keys.
 */
package com.velridex.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.velridex.client.R;
import com.velridex.client.ui.courserefuel.ReferenceBasisA;

import unnamed.DialogDismissListener;
import unnamed.DialogCancelListener;

/**
 * 学前加油工具类
 */
public class CourseRefuelUtils {

  public static final String TAG = "CourseRefuelUtils";

  // Shared Preferences key
  public static String HOME_FORCE_COURSE_DIALOG = "HOME_FORCE_COURSE_DIALOG_"; // 学前加油考试浮框弹窗
  /**
   * These prefixes are only reassigned by initKey, so they stay bare until it runs with a usable
   * phone number. After that they keep the last suffix set.
   */
  public static String HOME_FORCE_COURSE_COPY_WX = "HOME_FORCE_COURSE_COPY_WX_"; // 学前加油复制微信号SP
  public static String COURSE_APPOINTMENT_TIME = "COURSE_APPOINTMENT_TIME_"; // 学前加油预约时间

  /**
   * 执行跳转 学前加油
   */
  public static void execute(BaseActivity activity) {
    // Navigates straight to the service page without any of the checks in showHomeDialog.
    activity.navigateTo(ReferenceBasisA.class);
  }

  /**
   * 初始化key 用手机号前6位区分账号
   */
  public static void initKey() {
    // The phone must be longer than six characters, or the keys are left as they were. For
    // example, 12345678901 yields suffix 123456, but when logged out the suffix is left off.
    String phone = Constants.User.phone;
    String cutPhone = "";
    if (phone != null && phone.length() > 6) {
      cutPhone = phone.substring(0, 6);
    } else {
      return;
    }
    HOME_FORCE_COURSE_DIALOG = "HOME_FORCE_COURSE_DIALOG_" + (BaseApplication.isLoggedIn() ? cutPhone : "");
    HOME_FORCE_COURSE_COPY_WX = "HOME_FORCE_COURSE_COPY_WX_" + (BaseApplication.isLoggedIn() ? cutPhone : "");
    COURSE_APPOINTMENT_TIME = "COURSE_APPOINTMENT_TIME_" + (BaseApplication.isLoggedIn() ? cutPhone : "");
  }

  /**
   * 保存点击预约记录时间
   */
  public static void saveAppointmentTime(Context context) {
    initKey();
    // Stores epoch milliseconds, which showHomeDialog reads back with a long default to time
    // dialog 2.
    SharedPreferenceUtil.getInstance().put(COURSE_APPOINTMENT_TIME, System.currentTimeMillis());
  }

  /**
   * 保存点击复制微信号按钮的状态
   */
  public static void saveCopyWxStatus(Context context) {
    initKey();
    // Writes the same flag that showHomeDialog sets after dialog 2, so copying the id earlier
    // stops that dialog from appearing.
    SharedPreferenceUtil.getInstance().put(HOME_FORCE_COURSE_COPY_WX, 1);
  }

  /**
   * 显示首页强制学前加油弹窗1
   */
  public static void showDialog1(BaseActivity activity) {
    // Dialog 1, for users who have not booked. It sits at the bottom at full width, and the empty
    // ColorDrawable and zero decor padding let the layout reach the screen edges.
    Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
    View dialogView = View.inflate(activity, R.layout.dialog_home_course_appointment, null);
    dialog.setContentView(dialogView);
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialogWindow.setBackgroundDrawable(new ColorDrawable());
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    dialogWindow.setAttributes(lp);
    dialog.show();

    // 绑定点击事件
    dialogView.findViewById(R.id.iv_close).setOnClickListener(new DialogCancelListener(dialog));

    ((ImageView) dialogView.findViewById(R.id.iv_title)).setImageResource(R.drawable.riyu_biaoyu200115);
    ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.riyu_yuyue200115);
    ((TextView) dialogView.findViewById(R.id.tv_wx_num)).setVisibility(View.INVISIBLE);
    ((TextView) dialogView.findViewById(R.id.tv_title)).setText("Hi~我们提供多达6种学前免费服务");
    ((TextView) dialogView.findViewById(R.id.tv_copy_wx)).setText("去预约");

    // The action button opens the service page, then closes the dialog.
    dialogView.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
      activity.navigateTo(ReferenceBasisA.class);
      dialog.dismiss();
    });
  }

  /**
   * 显示首页强制学前加油弹窗2
   */
  public static void showDialog2(BaseActivity activity) {
    // Dialog 2, for booked users, uses the same layout as dialog 1 but shows the configured
    // contact id and a copy button.
    Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
    View dialogView = View.inflate(activity, R.layout.dialog_home_course_appointment, null);
    dialog.setContentView(dialogView);
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialogWindow.setBackgroundDrawable(new ColorDrawable());
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    dialogWindow.setAttributes(lp);
    dialog.show();

    // 配置数据
    AppConfig.DataBean.CourseRefuelBean courseRefuel = AppConfigUtils.getAppConfigData().getCourseRefuel();

    // 绑定点击事件
    dialogView.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dialog));

    // 配置图片和文案
    ((ImageView) dialogView.findViewById(R.id.iv_title)).setImageResource(R.drawable.fuwutixing_200115);
    ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.riyu_yuyue200115);
    ((TextView) dialogView.findViewById(R.id.tv_wx_num)).setVisibility(View.VISIBLE);
    ((TextView) dialogView.findViewById(R.id.tv_wx_num)).setText("添加学习顾问微信 " + courseRefuel.getWx());
    ((TextView) dialogView.findViewById(R.id.tv_title)).setText("您预约过学前免费服务，记得及时联系顾问");
    ((TextView) dialogView.findViewById(R.id.tv_copy_wx)).setText("复制微信号去领取");

    dialogView.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
      // Hands the configured id and a success message to WxUtil, then closes the dialog.
      WxUtil.copyWxAndOpen(activity, courseRefuel.getWx(), "已成功复制微信号");
      dialog.dismiss();
    });
  }

  /**
   * 是否显示首页弹窗 返回true表示有弹窗 不下一步操作
   * 有弹窗仅出现一条
   *
   * 返回false表示没有弹窗 可下一步操作(显示其他弹窗)
   */
  public static boolean showHomeDialog(BaseActivity activity) {
    // A switch value of 1 means the feature is off, and a missing config counts as off too.
    int courseSwitch = 1; // 默认关闭
    if (!BaseApplication.isLoggedIn()) { // 未登录直接返回false
      return false;
    }

    // 校验配置
    AppConfig.DataBean.CourseRefuelBean courseRefuel = AppConfigUtils.getAppConfigData().getCourseRefuel();
    courseSwitch = courseRefuel != null ? courseRefuel.getCourseSwitch() : 1;
    if (courseSwitch == 1) {
      return false;
    }

    // 获取用户信息
    UserDetailBean.DataBean userInfo = UserInfoUtils.getUserInfo();
    if (userInfo == null) {
      return false;
    }

    // 初始化key
    initKey();

    // 获取本地保存的状态
    int dialog = (int) SharedPreferenceUtil.getInstance().get(CourseRefuelUtils.HOME_FORCE_COURSE_DIALOG, 0);
    int copyWx = (int) SharedPreferenceUtil.getInstance().get(CourseRefuelUtils.HOME_FORCE_COURSE_COPY_WX, 0);

    // 获取SP
    long registrationTime = userInfo.getCreateTime(); // 注册时间
    long appointmentTime = (long) SharedPreferenceUtil.getInstance().get(CourseRefuelUtils.COURSE_APPOINTMENT_TIME, 0l); // 预约时间

    // Only isCourseRefuel values 0 and 1 are handled, and any other value falls through to return
    // false.
    if (userInfo.getIsCourseRefuel() == 0 && dialog == 0) { // 未预约学前加油
      // 注册超过24小时
      if (System.currentTimeMillis() - registrationTime > 24 * 60 * 60 * 1000) {
        showDialog1(activity);
        // The flag is set right after the dialog is shown, so the next call for this key skips it.
        SharedPreferenceUtil.getInstance().put(CourseRefuelUtils.HOME_FORCE_COURSE_DIALOG, 1);
        return true;
      }
    } else if (userInfo.getIsCourseRefuel() == 1 && copyWx == 0) { // 预约了学前加油
      // 预约超过24小时
      if (appointmentTime != 0l && (System.currentTimeMillis() - appointmentTime > 24 * 60 * 60 * 1000)) {
        showDialog2(activity);
        SharedPreferenceUtil.getInstance().put(CourseRefuelUtils.HOME_FORCE_COURSE_COPY_WX, 1);
        return true;
      }
    }
    // False tells the caller no dialog was shown, so it may show others.
    return false;
  }
}
