/*
 * Renders a booking list made of three row kinds: section titles (type 0), course rows (type 1)
 * and an empty placeholder (type 2). Course rows read the shared time window stored by
 * setTimeRange, so that method has to run before rows are bound. Each row's button and time text
 * depend on whether the deadline has passed and on the appointment mode. A row in countdown mode
 * starts a one-second CountDownTimer that writes into its time view. The timers are kept in
 * countDownTimers so a recycled row cancels the old one, and cancelAllTimers stops them all.
 */
package com.velridex.client.ui.courserefuel.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.velridex.client.R;
import com.velridex.client.module.courserefuel.CourseRefuelListData;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.StringHelper;

public class CourseRefuelListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * startTime, endTime and deadlineTime are epoch milliseconds set by setTimeRange. They are all
     * 0 before that call, so every course row then counts as expired.
     */
    public long startTime;
    public long endTime;
    public long deadlineTime;
    public Date startDate;
    public Date endDate;
    /**
     * Mode 1 shows dates or a time limit; mode 2 shows a live countdown. Other values leave the
     * time text unchanged when expired and start no timer otherwise.
     */
    public int appointmentMode;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    public String[] weekDayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Keyed by the hashCode of a row's time view, so binding a recycled row finds that view's
     * previous timer and cancels it.
     */
    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    public CourseRefuelListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_book_course_title);
        addItemType(1, R.layout.item_book_course_1);
        addItemType(2, R.layout.item_book_course_empty);
    }

    /**
     * Meant for teardown; it cancels every stored timer and then empties the map so no cancelled
     * timer is kept.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer timer = countDownTimers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        countDownTimers.clear();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                CourseRefuelListData.DataBean.Title title = (CourseRefuelListData.DataBean.Title) item;
                helper.setText(R.id.tv_title, title.getTitle());
                break;
            case 1:
                CourseRefuelListData.DataBean.CourseRefuelsBean course = (CourseRefuelListData.DataBean.CourseRefuelsBean) item;
                Context context = helper.itemView.getContext();
                int type = course.getType();
                // Reset to visible on every bind, because type 2 hides the icon and recycled rows
                // would otherwise keep it hidden.
                helper.setVisible(R.id.iv_user_icon, true);
                switch (type) {
                    case 1: // 课程
                        helper.setText(R.id.tv_title, course.getTitle())
                                .setText(R.id.tv_username, course.getTeacherName())
                                .setText(R.id.tv_desc, course.getIntroduce());
                        // 加载教师头像
                        ImageView userIcon = helper.getView(R.id.iv_user_icon);
                        ImageLoader.getInstance().loadImage(userIcon, course.getTeacherImg());
                        ImageView ivIcon = helper.getView(R.id.iv_icon);
                        ivIcon.setImageResource(R.drawable.icon_ke191218);
                        break;
                    case 2: // 提问
                        helper.setText(R.id.tv_title, course.getTitle())
                                .setText(R.id.tv_username, course.getIntroduce())
                                .setText(R.id.tv_desc, "");
                        helper.setVisible(R.id.iv_user_icon, false);
                        ImageView ivIcon2 = helper.getView(R.id.iv_icon);
                        ivIcon2.setImageResource(R.drawable.icon_wen191218);
                        break;
                    case 3: // 试听
                        helper.setText(R.id.tv_title, course.getTitle())
                                .setText(R.id.tv_username, course.getTeacherName())
                                .setText(R.id.tv_desc, course.getIntroduce());
                        ImageView userIcon3 = helper.getView(R.id.iv_user_icon);
                        ImageLoader.getInstance().loadImage(userIcon3, course.getTeacherImg());
                        ImageView ivIcon3 = helper.getView(R.id.iv_icon);
                        ivIcon3.setImageResource(R.drawable.icon_shi191218);
                        break;
                    case 4: //资讯
                        helper.setText(R.id.tv_title, course.getTitle())
                                .setText(R.id.tv_username, course.getTeacherName())
                                .setText(R.id.tv_desc, course.getIntroduce());
                        // 加载教师头像
                        ImageView userIcon4 = helper.getView(R.id.iv_user_icon);
                        ImageLoader.getInstance().loadImage(userIcon4, course.getTeacherImg());
                        ImageView ivIcon4 = helper.getView(R.id.iv_icon);
                        ivIcon4.setImageResource(R.drawable.icon_zixun191218);
                        break;
                    default:
                        break;
                }
                // Button clicks are passed to the adapter's child-click listener, whether or not
                // the button is clickable.
                helper.addOnClickListener(R.id.tv_btn);
                long currentTime = System.currentTimeMillis();
                // Past the deadline the button gets the greyed background and stops being
                // clickable; type 2 rows read 已过期 and the others read 已结束.
                if (currentTime > deadlineTime) {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_uncheck_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(false);
                    String btnText = type == 2 ? "已过期" : "已结束";
                    helper.setText(R.id.tv_btn, btnText);
                } else {
                    helper.setBackgroundRes(R.id.tv_btn, R.drawable.shape_book_course_advanced_btn_bg);
                    helper.getView(R.id.tv_btn).setClickable(true);
                    String btnText = type == 2 ? "获取" : "去上课";
                    helper.setText(R.id.tv_btn, btnText);
                }
                // 设置预约时间
                TextView timeItem = helper.getView(R.id.tv_time);
                // 距截止的剩余时间
                long time = deadlineTime - currentTime;
                boolean expired = currentTime > deadlineTime;
                // 取消原有计时器
                CountDownTimer lastTimer = countDownTimers.get(timeItem.hashCode());
                // The old timer is cancelled but stays in the map until the put below replaces it
                // under the same key.
                if (lastTimer != null) {
                    lastTimer.cancel();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                // Example: a Wednesday start gives DAY_OF_WEEK 4, so startDayIndex is 3 and the
                // name used is 周三.
                int startDayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                calendar.setTimeInMillis(endTime);
                int endDayIndex = calendar.get(Calendar.DAY_OF_WEEK)-1;
                calendar.setTimeInMillis(deadlineTime);
                int deadlineIndex = calendar.get(Calendar.DAY_OF_WEEK)-1;
                String text = "";
                if (expired) {
                    if (appointmentMode == 1) {
                        text = "时间：" + dateFormat.format(deadlineTime) + " " + weekDayNames[deadlineIndex];
                    } else if (appointmentMode == 2) {
                        // Any expired mode other than 1 or 2 leaves text empty, so the view keeps
                        // whatever it showed before.
                        text = "限时： " + "00:00:00";
                    }
                } else {
                    // The label lets the inner cases leave both switches at once, skipping the
                    // countdown below.
                    modeSwitch:
                    switch (appointmentMode) {
                        case 1:
                            // 截止时间未到，按预约开关显示时间
                            int type2 = AppConfigUtils.getAppConfigData().getCourseRefuel().getAppointmentSwitch();
                            switch (type2) {
                                case 0: // 预约时间，直接显示时间
                                    // A gap of 0 days prints one date with its weekday; otherwise
                                    // the start month and day are joined with the end day, and the
                                    // two weekdays are joined, for example 03月05日/07日 周四/周六.
                                    long gapDay = TimeUtil.getGapDay(new Date(startTime),
                                            new Date(endTime));
                                    if (gapDay == 0) {
                                        // 同一天显示一个日期
                                        text = "上课时间：" + dateFormat.format(startTime) + " " + weekDayNames[startDayIndex];
                                    } else {
                                        // 不同天，显示多个日期
                                        text = "上课时间：" + dateFormat.format(startTime) + "/" +
                                                dayFormat.format(endTime) + " " + weekDayNames[startDayIndex] + "/" + weekDayNames[endDayIndex];
                                    }
                                    break modeSwitch;
                                case 1: // 限时点击，显示限时时长
                                    // startDate and endDate are built by setTimeRange, so this
                                    // line depends on that call having been made.
                                    text = StringHelper.concatThreeStrings("限时", TimeUtil.getDatePoor(startDate, endDate), "内");
                                    break modeSwitch;
                            }
                            // 其他开关值继续走倒计时
                        case 2:
                            // 倒计时
                            CountDownTimer timer = new CountDownTimer(time, 1000) {
                                // The view is captured when the timer is created, so ticks keep
                                // writing to this view even after the row is rebound.
                                private final TextView timeView = timeItem;

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    StringBuilder builder = StringHelper.newBuilder("限时获取： ");
                                    builder.append(TimeUtil.getFormatHMS(millisUntilFinished));
                                    timeView.setText(builder.toString());
                                }

                                @Override
                                public void onFinish() {
                                    timeView.setText("限时获取： " + "00:00:00");
                                }
                            }.start();
                            // Stored so the next bind of this view, or cancelAllTimers, can stop
                            // the timer.
                            countDownTimers.put(timeItem.hashCode(), timer);
                            break;
                        default:
                            break;
                    }
                }
                // In countdown mode text stays empty, so the time view is left for the timer's
                // ticks to fill in.
                if (!TextUtils.isEmpty(text)) {
                    helper.setText(R.id.tv_time, text);
                }
                break;
            case 2:
                // Changes tv_book_free's visibility through setGone and routes taps on
                // tv_book_advance to the adapter's child-click listener.
                helper.setGone(R.id.tv_book_free, false);
                helper.addOnClickListener(R.id.tv_book_advance);
                break;
            default:
                break;
        }
    }

    /**
     * Rows already bound keep their text until they are bound again, because this method only
     * stores the values.
     */
    public void setTimeRange(long startTime, long endTime, long deadLineTime, int appointmentMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.deadlineTime = deadLineTime;
        this.appointmentMode = appointmentMode;
        startDate = new Date(startTime);
        this.endDate = new Date(endTime);
    }

}
