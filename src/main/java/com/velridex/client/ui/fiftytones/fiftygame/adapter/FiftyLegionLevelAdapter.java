/*
 * Binds one row per category item, with a custom font applied to the title when it loaded. The
 * title is a fixed label picked by matching the item's gcId against "2", "4" and "5". The row
 * whose layout position equals selectedPosition gets the highlight background and light text, and
 * every other row gets a transparent background and dark text. Callers move the highlight with
 * setSelectedPosition, which rebinds every row. Each bind also sets the row height from the screen
 * height.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyLegionListBean;

import java.util.List;

public class FiftyLegionLevelAdapter extends BaseQuickAdapter<FiftyLegionListBean.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;
    /**
     * Stays null when the asset load throws; convert then leaves the layout's own font in place.
     */
    public Typeface typeface;

    public FiftyLegionLevelAdapter(List<FiftyLegionListBean.DataBean> contents) {
        super(R.layout.item_fifty_game_legion_right, contents);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception e) {
            // The failure is only printed, so a missing or unreadable font file does not stop the
            // adapter from being built.
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one must
        // rebind; refreshing only the new row would leave the old highlight on screen.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyLegionListBean.DataBean item) {
        LinearLayout right = helper.getView(R.id.ll_root);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (typeface != null) {
            tvTitle.setTypeface(typeface);
        }
        // 设置值
        if ("2".equals(item.getGcId())) {
            tvTitle.setText("清音");
        } else if ("4".equals(item.getGcId())) {
            tvTitle.setText("浊音");
        } else if ("5".equals(item.getGcId())) {
            tvTitle.setText("拗音");
        } else {
            // Any other gcId, including null, clears the title so a recycled view does not keep an
            // earlier row's label.
            tvTitle.setText("");
        }
        // 判断选中
        if (selectedPosition == helper.getLayoutPosition()) {
            // 选中
            right.setBackgroundResource(R.drawable.bg_fifty_game_8);
            tvTitle.setTextColor(Color.parseColor("#ffeed7"));
        } else {
            // Both branches set the background and the text colour, so a recycled row never keeps
            // highlight styling from another position.
            right.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvTitle.setTextColor(Color.parseColor("#6e262a"));
        }
        //适配高度
        int screenHeight = DensityUtil.getScreenHeight(mContext);
        // The cast requires ll_root to be the item's root view, laid out directly by the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) right.getLayoutParams();
        // Multiplying before dividing keeps integer precision; for example, a 2000 px screen
        // height gives 2000*4/25 = 320 px.
        layoutParams.height = screenHeight * 4 / 25;
        right.setLayoutParams(layoutParams);
    }
}
