/*
 * Binds one level card per item. Title and subtitle text come from the item, and a custom font is
 * applied to both when it loaded. The status value picks one of three progress images. A locked
 * item shows a lock icon over a grey card background. Every bind recomputes the card size, content
 * margin and status-image geometry from the screen width, so cards scale with the display rather
 * than with fixed layout sizes.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyLevelBean;

import java.util.List;

public class FiftyLevelAdapter extends BaseQuickAdapter<FiftyLevelBean.DataBean, BaseViewHolder> {
    /**
     * Null when the font asset failed to load, in which case the layout's default font is kept.
     */
    public Typeface typeface;

    public FiftyLevelAdapter(List<FiftyLevelBean.DataBean> contents) {
        super(R.layout.item_fifty_game_level, contents);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception e) {
            // Printing the exception instead of rethrowing keeps the adapter usable without the
            // custom font.
            e.printStackTrace();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyLevelBean.DataBean item) {
        ImageView ivChuangon = helper.getView(R.id.iv_status);
        ImageView ivLock = helper.getView(R.id.iv_lock);
        ImageView ivBg = helper.getView(R.id.iv_bg);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        if (typeface != null) {
            tvTitle.setTypeface(typeface);
            tvSubTitle.setTypeface(typeface);
        }
        //数据赋值
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            // An empty or null title still sets empty text, so a recycled card never shows another
            // level's title.
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tvSubTitle.setText(item.getSubTitle());
        } else {
            // The subtitle follows the same rule as the title.
            tvSubTitle.setText("");
        }

        int status = item.getStatus();
        switch (status) {
            case 1:
            // Sharing the branch with case 1 means any status other than 2 or 3, such as 0 or an
            // unexpected value, shows the first progress image.
            default:
                ivChuangon.setImageResource(R.drawable.bg_jindu_weikaishi_615);
                break;
            case 2:
                ivChuangon.setImageResource(R.drawable.bg_jindu_jinxingzhong_615);
                break;
            case 3:
                ivChuangon.setImageResource(R.drawable.bg_jindu_yiwancheng_615);
                break;
        }

        int screenWidth = DensityUtil.getScreenWidth(mContext);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // The right margin is 3% of the screen width; for example, 1080 px gives 32 px.
        layoutParams.rightMargin = screenWidth * 3 / 100;
        rlContent.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsChuangon = (RelativeLayout.LayoutParams) ivChuangon.getLayoutParams();
        // The status image is sized from 7% of the screen width; for 1080 px, width is 75, so the
        // image is 33 wide and 75 tall, with 8 px top and right margins and a 37 px left margin.
        int width = screenWidth * 7 / 100;
        layoutParamsChuangon.width = width * 4 / 9;
        layoutParamsChuangon.height = width;
        // The chained assignment gives the top and right margins the same value.
        layoutParamsChuangon.topMargin=layoutParamsChuangon.rightMargin=width / 9;
        layoutParamsChuangon.leftMargin=width / 2;
        ivChuangon.setLayoutParams(layoutParamsChuangon);

        RecyclerView.LayoutParams layoutParamsRoot = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        // The card is 19/50 of the screen width and its height is derived from that width, which
        // keeps a fixed shape; for example, 1080 px gives 410 by 143.
        layoutParamsRoot.width = screenWidth * 19 / 50;
        layoutParamsRoot.height = layoutParamsRoot.width * 7 / 20;
        rlRoot.setLayoutParams(layoutParamsRoot);

        // Both branches set the lock visibility and the background, so recycled cards are fully
        // reset.
        if (item.isLock()) {
            ivLock.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.drawable.bg_guanka_on_grey);
        } else {
            ivLock.setVisibility(View.GONE);
            ivBg.setImageResource(R.drawable.bg_guanka_on);
        }
    }
}
