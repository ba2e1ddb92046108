/*
 * Binds each book to an item_scene_list row: a cover with 5 dp rounded corners, title, description
 * and author text, and the degree drawn as stars in ll_rating. Registering ll_content lets the
 * activity's child-click listener receive taps.
 */
package com.velridex.client.ui.scene.scenelist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.scene.SceneListInfoBean;

import java.util.List;

public class SceneListRvApdater extends BaseQuickAdapter<SceneListInfoBean.DataBean.BooksBean, BaseViewHolder> {
    public SceneListRvApdater(@Nullable List<SceneListInfoBean.DataBean.BooksBean> data) {
        super(R.layout.item_scene_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SceneListInfoBean.DataBean.BooksBean item) {
        Context context = helper.itemView.getContext();
        ImageLoader.getInstance().loadRoundedImageWithPlaceholder((ImageView) helper.getView(R.id.iv_cover), item.getBackUrl(), DensityUtil.dip2px(context, 5), 0, 0);
        helper.setText(R.id.tv_title, item.getName())
            .setText(R.id.tv_desc, item.getDesc())
            .setText(R.id.tv_author, "剧本/插画：" + item.getAuthor());

        // Example: degree 3.5 gives fraction 0.5 and lastStar 3, so stars 0 to 2 are full, star 3
        // is a half star, the rest hidden; 3.0 gives lastStar 2 drawn full; 0 gives lastStar -1,
        // hiding every star.
        double degree = item.getDegree();
        double intPart = Math.floor(degree);
        double fraction = degree - intPart;
        // index of the last visible star; it is drawn as a half star when the degree has a fraction
        double lastStar = Math.ceil(degree) - 1;

        LinearLayout llRating = (LinearLayout) helper.getView(R.id.ll_rating);
        for (int i = 0; i < llRating.getChildCount(); i++) {
            ImageView imgaeView = (ImageView) llRating.getChildAt(i);
            // Visibility is reset first because rows are recycled and a previous item may have
            // hidden this star.
            imgaeView.setVisibility(View.VISIBLE);
            if (i < lastStar) {
                imgaeView.setImageResource(R.drawable.hard_star_191127);
            } else if (i == lastStar) {
                if (fraction > 0) {
                    imgaeView.setImageResource(R.drawable.hard_star2_191127);
                } else {
                    imgaeView.setImageResource(R.drawable.hard_star_191127);
                }
            } else {
                // Stars past lastStar lose their image and are hidden.
                imgaeView.setImageResource(0);
                imgaeView.setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(R.id.ll_content);

    }
}
