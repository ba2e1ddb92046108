package com.client.ytkorean.netschool.ui.my.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain rows of the net school lists (one-to-one lessons, course center, schedule, collections,
 * evaluations): a title, a line of detail and an optional button, each row carrying its item.
 */
public class RowAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {

    /**
     * One row; action null means no button.
     */
    public static class Row {
        public final String title;
        public final String info;
        public final String action;
        public final Object item;
        public boolean selected;

        public Row(String title, String info, String action, Object item) {
            this.title = title;
            this.info = info;
            this.action = action;
            this.item = item;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(Row row, boolean action);
    }

    public final List<Row> rows = new ArrayList<>();
    public OnRowClickListener listener;

    public RowAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setRows(List<Row> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCourseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCourseAdapter.ViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title);
        holder.title.setTextColor(row.selected ? Color.parseColor("#FFFF5A7A") : Color.parseColor("#FF212121"));
        holder.time.setText(row.info);
        holder.time.setVisibility(row.info == null ? View.GONE : View.VISIBLE);
        holder.action.setText(row.action);
        holder.action.setVisibility(row.action == null ? View.GONE : View.VISIBLE);
        holder.action.setOnClickListener(v -> listener.onRowClick(row, true));
        holder.itemView.setOnClickListener(v -> listener.onRowClick(row, false));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
