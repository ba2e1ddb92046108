/*
 * Shows each curriculum entry as a rounded cover image sized from the screen width, and reports
 * cover taps to the host through the adapter's child-click mechanism.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.velridex.client.module_experience.R;

import java.util.List;

public class FreeClassAdapter extends BaseQuickAdapter<ClassListInfoBean.DataBean.CurriculumViewsBean, BaseViewHolder> {

    public FreeClassAdapter(List<ClassListInfoBean.DataBean.CurriculumViewsBean> data) {
        super(R.layout.item_free_class, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassListInfoBean.DataBean.CurriculumViewsBean item) {
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.iv_cover), item.getImage(), DensityUtil.dip2px(mContext, 13));
        // Height is (screen width / 3 - 15dp) * 26 / 21 in integer pixels; for example, a 1080 px
        // screen where 15dp is 45 px gives (360 - 45) * 26 / 21 = 390.
        helper.getView(R.id.iv_cover).getLayoutParams().height = (DensityUtil.getScreenWidth(mContext) / 3 - DensityUtil.dip2px(mContext, 15)) * 26 / 21;
        helper.addOnClickListener(R.id.iv_cover);
    }
}
