/*
 * Binds legion tiles using two layouts, picked by each item's type. Only type 0 tiles are filled
 * in: a cover image, and for locked items a gray cover and a lock; unlocked items show markers
 * that depend on their status. Each type 0 tile is sized from the screen dimensions. Type 1 items
 * keep their layout exactly as inflated.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyLegionBean;

import java.util.List;

public class FiftyLegionAdapter extends BaseMultiItemQuickAdapter<FiftyLegionBean.DataBean, BaseViewHolder> {
    public FiftyLegionAdapter(List<FiftyLegionBean.DataBean> data) {
        super(data);
        // Keys 0 and 1 correspond to the values item.getItemType() returns in convert.
        addItemType(0, R.layout.item_fifty_game_legion);
        addItemType(1, R.layout.item_fifty_magic_king_one);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyLegionBean.DataBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView ivImage = helper.getView(R.id.iv_back_cover);
                ImageView ivGray = helper.getView(R.id.iv_lock);
                ImageView ivImageGray = helper.getView(R.id.iv_back_cover_gray);
                ImageView ivComplete = helper.getView(R.id.iv_start_break_though);
                ImageView ivWin = helper.getView(R.id.iv_win);
                RelativeLayout rlRoot = helper.getView(R.id.rl_root);
                // When an icon URL is empty, both the normal and the gray cover fall back to
                // default_headimg.
                if (!TextUtils.isEmpty(item.getIkon())) {
                    ImageLoader.getInstance().loadImage(ivImage, item.getIkon());
                } else {
                    ivImage.setImageResource(R.drawable.default_headimg);
                }

                if (!TextUtils.isEmpty(item.getUnIkon())) {
                    ImageLoader.getInstance().loadImage(ivImageGray, item.getUnIkon());
                } else {
                    ivImageGray.setImageResource(R.drawable.default_headimg);
                }
                // Markers and the frame are reset on every bind because views are recycled;
                // statuses 1 and any unlisted value leave them in this reset state.
                ivComplete.setVisibility(View.INVISIBLE);
                ivWin.setVisibility(View.INVISIBLE);
                rlRoot.setBackgroundResource(R.drawable.png_kuang1);
                if (item.isLock()) {
                    ivImageGray.setVisibility(View.VISIBLE);
                    ivGray.setVisibility(View.VISIBLE);
                } else {
                    ivImageGray.setVisibility(View.INVISIBLE);
                    ivGray.setVisibility(View.INVISIBLE);
                    // Status 2 shows the start marker. Status 3 shows the win badge and switches
                    // the frame to png_kuang3.
                    switch (item.getStatus()) {
                        case 1:
                            break;
                        case 2:
                            ivComplete.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            ivWin.setVisibility(View.VISIBLE);
                            rlRoot.setBackgroundResource(R.drawable.png_kuang3);
                            break;
                    }
                }
                int height = DensityUtil.getScreenHeight(mContext);
                int width = DensityUtil.getScreenWidth(mContext);
                // Example with a 1080 high, 2340 wide screen: itemSize 51, itemMargin 25,
                // itemMarginRight 20, width (2106 − 250 − 120) / 5 = 347, height 200 × 347 / 153 =
                // 453.
                int itemSize = height / 21;
                int itemMargin = height * 3 / 125;
                int itemMarginRight = height / 53;
                // Ten item margins and a ninth of the screen height are taken from 90% of the
                // width, and the remainder is split five ways.
                width = (width * 9 / 10 - 10 * itemMargin - height / 9) / 5;
                // Keeps a 153:200 width-to-height ratio for the tile.
                height = 200 * width / 153;

                // The tile's root is the RecyclerView item view, so its params are
                // RecyclerView.LayoutParams, used here through their margin fields.
                ViewGroup.MarginLayoutParams rvLParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
                rvLParams.width = width;
                rvLParams.height = height;
                rvLParams.bottomMargin = itemMargin;
                rlRoot.setLayoutParams(rvLParams);
                // The win badge is a square of itemSize, offset from the top and right edges.
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) ivWin.getLayoutParams();
                lParams.topMargin = itemSize;
                lParams.rightMargin = itemMarginRight;
                lParams.width = itemSize;
                lParams.height = itemSize;
                ivWin.setLayoutParams(lParams);
                break;
            // Type 1 items get no binding beyond their inflated layout.
            case 1:
                break;
            default:
                break;
        }
    }

}
