/*
 * Binds each menu entry's text and icon into a row layout and, for the row whose icon is
 * R.mipmap.wxxx, shows a highlight guide over part of that row until the guide has been displayed
 * once. convert reads a persisted flag and schedules showGuide; showGuide builds the overlay and
 * writes the flag when the guide actually appears.
 */
package com.velridex.client1.ui.my.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.widget.component.OneComponent;
import com.velridex.client.module.my.MyMenuBean;
import com.velridex.client1.R;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    public MyMenuAdapter(List<MyMenuBean> data) {
        super(R.layout.item_my_menu_majia, data);
        MyMenuAdapter.class.getSimpleName();
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, MyMenuBean item) {
        helper.setText(R.id.tv_tx, item.getTx());
        ImageView logoIv = helper.getView(R.id.iv_logo);
        logoIv.setImageResource(item.getLogoRes());

        /*首次显示知悉圈引导*/
        boolean isOpenGuideOne =
                (Boolean) SharedPreferenceUtil.getInstance().getNotClear("IsOpenGuideOne", false);
        // The flag is written only in onShown, so this condition stays true on every bind of the
        // matching row until a guide has appeared.
        if (!isOpenGuideOne && item.getLogoRes() == R.mipmap.wxxx) {
            // Posting with a 100 ms delay runs showGuide later on the view's message queue instead
            // of during convert; the anchor is looked up in this row's view when the runnable
            // runs.
            logoIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(helper.getView(R.id.rl_know_circle));
                }
            }, 100L);

        }
    }

    /**
     * anchor is the view to highlight, drawn with a corner value of 10 and 10 dp of padding
     * converted to pixels for mContext.
     */
    public void showGuide(View anchor) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(anchor)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(DensityUtil.dip2px(mContext, 10.0F)).setHighTargetGraphStyle(0);



        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // Stored with putNotClear, matching the getNotClear read in convert.
                SharedPreferenceUtil.getInstance().putNotClear("IsOpenGuideOne", true);
            }

            @Override
            public void onDismiss() {

            }
        });
        //构建组件
        OneComponent component = new OneComponent();
        builder.addComponent(component);
        // The cast throws ClassCastException if mContext is not an Activity.
        builder.createGuide().show((Activity) mContext);
    }
}
