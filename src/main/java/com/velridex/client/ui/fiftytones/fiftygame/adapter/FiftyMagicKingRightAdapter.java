/*
 * Binds one row per vocabulary group. Each row shows the group's icon in a square frame and its
 * name formatted through a string resource. The frame image marks whether the row's layout
 * position equals selectedPosition. setSelectedPosition updates that index and rebinds all rows.
 * The icon size and padding are derived from the screen width on each bind, and the same size is
 * passed to the image loader.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.widgets.StrokeTextView;

import java.util.List;

public class FiftyMagicKingRightAdapter extends BaseQuickAdapter<FiftyMagicKingBean.DataBean.VocabularyDataDomains, BaseViewHolder> {
    /**
     * Starts at 0, so the first group is shown as selected until a caller changes it.
     */
    public int selectedPosition;
    /**
     * Null if the font failed to load; the name then keeps its layout font.
     */
    public Typeface typeface;

    public FiftyMagicKingRightAdapter(List<FiftyMagicKingBean.DataBean.VocabularyDataDomains> data) {
        super(R.layout.item_fifty_magic_king_right, data);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound, so the previously selected frame reverts as the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyMagicKingBean.DataBean.VocabularyDataDomains item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        StrokeTextView tvName = helper.getView(R.id.tv_name);
        FiftyMagicKingBean.DataBean.VocabularyDataDomains.JpVocabularyHierarchy jpVocabularyHierarchy = item.getJpVocabularyHierarchy();
        if (typeface != null) {
            tvName.setTypeface(typeface);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // The icon is one eleventh of the screen width, with a padding one eleventh of that; for
        // example, 1080 px gives 98 px with 8 px padding.
        int wid = screenWidth / 11;
        layoutParams.height = wid;
        layoutParams.width = wid;
        ivIcon.setLayoutParams(layoutParams);
        int padding = wid / 11;
        ivIcon.setPadding(padding, padding, padding, padding);
        if (selectedPosition == helper.getLayoutPosition()) {
            ivIcon.setBackgroundResource(R.drawable.png_kuang2);
        } else {
            ivIcon.setBackgroundResource(R.drawable.png_kuang);
        }
        // A null hierarchy or an empty name clears the text, so a recycled row does not keep an
        // older group's name.
        if (jpVocabularyHierarchy != null && !TextUtils.isEmpty(jpVocabularyHierarchy.getName())) {
            String name = jpVocabularyHierarchy.getName();
            tvName.setText(mContext.getString(R.string.fifty_magic_king_tip_1, name));
        } else {
            tvName.setText("");
        }
        if (jpVocabularyHierarchy != null && !TextUtils.isEmpty(jpVocabularyHierarchy.getIcon())) {
            // The icon is requested at the view's own square size. Rows with no hierarchy or icon
            // fall back to the default image, which replaces any image left in a recycled view.
            ImageLoader.getInstance().loadImageSized(ivIcon, jpVocabularyHierarchy.getIcon(), wid, wid);
        } else {
            ivIcon.setImageResource(R.drawable.default_headimg);
        }
    }
}
