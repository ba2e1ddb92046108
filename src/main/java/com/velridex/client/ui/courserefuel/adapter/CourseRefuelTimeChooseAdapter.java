/*
 * Shows a fixed list of eight rows as a day picker that starts at startTime. Each row's position
 * is turned into a day offset: the weekday label comes from Calendar, and the millisecond range
 * from whole-day steps. A tap stores checkedPosition and rebinds every row. The checked row's
 * convert call then reports its range to the listener, so the listener fires on each rebind of
 * that row, not directly on the click. The last row is a notice row that can never be checked.
 */
package com.velridex.client.ui.courserefuel.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class CourseRefuelTimeChooseAdapter extends BaseQuickAdapter<Object , BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted and the listener stays silent until
     * selectPosition is called.
     */
    public int checkedPosition = -1;
    public long startTime;
    /**
     * 86,400,000 is computed in int arithmetic and fits well below Integer.MAX_VALUE before being
     * widened to long.
     */
    public long dayMillis;//一天的毫秒数
    public SimpleDateFormat dateFormat;
    public String [] weekNames;
    public OnCheckChangeListener checkChangeListener;


    public CourseRefuelTimeChooseAdapter(long startTime) {
        // The eight Integer items are placeholders; convert uses only the adapter position, and
        // index 7 becomes the notice row.
        super(R.layout.item_course_refuel_time ,
                Arrays.asList(0,1,2,3,4,5,6,7));
        dayMillis = 1000* 60 * 60 * 24;
        this.startTime = startTime;
        // Sunday comes first so that Calendar.DAY_OF_WEEK minus one indexes this array directly.
        weekNames = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        dateFormat = new SimpleDateFormat("MM月dd日");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        int position = helper.getAdapterPosition();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int weekOfDay = calendar.get(Calendar.DAY_OF_WEEK);//返回：1（周日）~ 7（周六）
        // Converts 1..7 to 0..6 to match weekNames.
        weekOfDay -= 1;
        // Example: startTime on a Friday gives 6, then 5; at position 2, (5 + 2) % 7 = 0, which is
        // Sunday.
        int chooseWeekDay = (weekOfDay + position) % weekNames.length;
        // position is widened to long by dayMillis, so the product does not overflow; steps are
        // fixed 24-hour blocks taken from startTime itself.
        long dayStartMillis = startTime + position * dayMillis;
        // A normal row spans two days, for example "星期一、星期二", with the end at the start of the
        // following day.
        long daysEndMillis = startTime + (position + 1) * dayMillis;
        helper.setText(R.id.tv_week,weekNames[chooseWeekDay] + "、" + weekNames[(chooseWeekDay + 1) % weekNames.length])
        .setText(R.id.tv_days , dateFormat.format(dayStartMillis) + "、" + dateFormat.format(daysEndMillis))
                .setGone(R.id.tv_week , true);
        // Example: chooseWeekDay 6 shows only "星期六" and one date, and the listener receives equal
        // start and end.
        if (chooseWeekDay== 0 || chooseWeekDay == 6){//周日和周六特殊处理
            helper.setText(R.id.tv_week , weekNames[chooseWeekDay])
                    .setText(R.id.tv_days ,dateFormat.format(dayStartMillis));
            daysEndMillis = dayStartMillis;
        }
        // Styling is set in both branches because recycled views keep the previous row's colours.
        if (position == checkedPosition){
            helper.setBackgroundRes(R.id.ll_bg , R.drawable.shape_course_refuel_time_choose_bg)
                    .setTextColor(R.id.tv_week , Color.parseColor("#ffffff"))
                    .setTextColor(R.id.tv_days , Color.parseColor("#ffffff"));
            if (checkChangeListener != null){
                checkChangeListener.onChecked(dayStartMillis , daysEndMillis);
            }
        }else{
            helper.setBackgroundRes(R.id.ll_bg , R.drawable.shape_course_refuel_time_normal_bg)
                    .setTextColor(R.id.tv_week , Color.parseColor("#191919"))
                    .setTextColor(R.id.tv_days , Color.parseColor("#808080"));
        }
        // Applied after the checked styling, so this row always looks like a notice;
        // selectPosition refuses it, so it never matches checkedPosition anyway.
        if (position == getData().size() - 1){
            helper.setBackgroundRes(R.id.ll_bg , R.drawable.shape_course_refuel_time_tips_bg)
                    .setTextColor(R.id.tv_week , Color.parseColor("#b3b3b3"))
                    .setTextColor(R.id.tv_days , Color.parseColor("#b3b3b3"))
                    .setText(R.id.tv_days , "如需预约一周之后的\n服务，请联系顾问")
                    .setGone(R.id.tv_week , false);
        }
        // The lambda captures the position read at bind time.
        helper.itemView.setOnClickListener(view->{
            selectPosition(position);
        });
    }

    public void selectPosition(int position){
        // Tapping the notice row changes nothing.
        if (position == getData().size() - 1){
            return;
        }
        checkedPosition = position;
        // Rebinding every row clears the old highlight and makes the newly checked row's convert
        // call notify the listener.
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener){
        this.checkChangeListener = checkChangeListener;
    }

    public interface OnCheckChangeListener{
        void onChecked(long startMillis , long endMillis);
    }
}
