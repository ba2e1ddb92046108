package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.List;

/**
 * Rows of the user's courses: a lesson to come (its title, start time or "in class", and a button
 * into the course), or with {@link #setExpired(boolean)} an expired course (its name, end date
 * and a button to extend the period).
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {
    public final Context context;
    public List<MyCourseBean.DataBean.DataSubBean> courseList;
    public boolean expired;
    public OnMyCourseButtonClickListener buttonClickListener;
    public OnMyCourseExpireClickListener expireClickListener;

    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    public void setOnMyCourseButtonClickListener(OnMyCourseButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnMyCourseExpireClickListener(OnMyCourseExpireClickListener listener) {
        this.expireClickListener = listener;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setCourseList(List<MyCourseBean.DataBean.DataSubBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public List<MyCourseBean.DataBean.DataSubBean> getCourseList() {
        return courseList;
    }

    /**
     * Binds the rows again, so that the times follow the clock.
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCourseBean.DataBean.DataSubBean item = courseList.get(position);
        if (item == null) {
            return;
        }
        if (expired) {
            holder.title.setText(item.courseName);
            holder.time.setText(context.getString(R.string.ns_course_expired_at, TimeUtil.longToString(item.endTime, "yyyy-MM-dd")));
            holder.action.setText(R.string.ns_course_lengthen);
            holder.action.setOnClickListener(v -> {
                if (expireClickListener != null) {
                    expireClickListener.onCourseAction(item);
                }
            });
        } else {
            holder.title.setText(item.subTitle);
            long now = TimeUtil.getCurrentTime();
            if (item.getStartDate() > now) {
                holder.time.setText(context.getString(R.string.ns_course_start_at, TimeUtil.longToString(item.getStartDate(), "MM-dd HH:mm")));
            } else {
                holder.time.setText(R.string.ns_course_in_class);
            }
            holder.action.setText(R.string.ns_course_enter);
            holder.action.setOnClickListener(v -> {
                if (buttonClickListener != null) {
                    buttonClickListener.openClassesCourse(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;
        public final TextView action;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_course_title);
            time = itemView.findViewById(R.id.tv_course_time);
            action = itemView.findViewById(R.id.bt_course_action);
        }
    }

    public interface OnMyCourseButtonClickListener {
        void openClassesCourse(MyCourseBean.DataBean.DataSubBean lessons);
    }

    public interface OnMyCourseExpireClickListener {
        void onCourseAction(MyCourseBean.DataBean.DataSubBean dataBean);
    }
}
