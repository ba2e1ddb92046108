/*
 * Lists book cards in a RecyclerView. createCustomViewHolder inflates the item layout into a
 * ViewHolder whose views are filled by Butter Knife. bindView then casts each item to
 * YanShiBookBean and writes its name, description, course count, abbreviated learner count,
 * rounded cover image and level label. Row clicks reach the ItemClickListener handed to the
 * constructor.
 */
package com.velridex.client.ui.book.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.book.YanShiBookBean;

public class NewBookAdapter extends BaseAdapter {

    public NewBookAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        // The listener from the constructor is passed to every holder, so all rows report clicks
        // to the same listener.
        return new ViewHolder(getView(R.layout.item_yan_shi_korean, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder always builds this adapter's own
        // ViewHolder, whatever viewType is.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindData(viewHolder, position);
    }

    public void bindData(ViewHolder holder, int position) {
        holder.tv_title.setText(((YanShiBookBean) getItem(position)).getName());
        holder.tv_synopsis.setText(((YanShiBookBean) getItem(position)).getDesc());
        holder.tv_course_count.setText(getContext().getString(R.string.yanshi_korean_item_count, ((YanShiBookBean) getItem(position)).getCourseNum()));
        // An empty or null exercise count becomes 0. Any other text must parse as a long,
        // otherwise Long.parseLong throws NumberFormatException and the bind fails.
        long learnCount = TextUtils.isEmpty(((YanShiBookBean) getItem(position)).getExerciseNum()) ? 0 : Long.parseLong(((YanShiBookBean) getItem(position)).getExerciseNum());
        String learnStr;
        // Counts are abbreviated in three bands. For example, 25000 goes to the ten-thousands
        // formatter with "w", 1500 goes to the thousands formatter with "k", and 999 is shown as
        // "999".
        if (learnCount >= 10000){
            learnStr = FormatUtils.numFormatToWan(learnCount,"w");
        }else if (learnCount >= 1000){
            learnStr = FormatUtils.numFormatToThousand(learnCount,"k");
        }else {
            learnStr = String.valueOf(learnCount);
        }
        holder.tv_learn_count.setText(getContext().getString(R.string.home_learn_count, learnStr));
        // The cover is drawn with a corner value of 10.
        ImageLoaderManager.loadRoundImage(getContext(), ((YanShiBookBean) getItem(position)).getImg(), holder.iv_cover, 10);
        // Level 2 shows "中级" and level 3 shows "高级". Every other value, including 0 and 1, falls
        // back to "初级".
        switch (((YanShiBookBean) getItem(position)).getLevel()) {
            case 2:
                holder.tv_level.setText("中级");
                break;
            case 3:
                holder.tv_level.setText("高级");
                break;
            default:
                holder.tv_level.setText("初级");
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tv_title;
        public TextView tv_synopsis;
        public TextView tv_learn_count;
        public TextView tv_course_count;
        public TextView tv_level;
        public ImageView iv_cover;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The holder registers itself as the click listener for the whole row, so a tap
            // anywhere on the card goes through BaseViewHolder's click handling.
            itemView.setOnClickListener(this);
        }
    }

}
