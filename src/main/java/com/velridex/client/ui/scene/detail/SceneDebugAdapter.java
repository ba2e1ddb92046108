/*
 * Renders each dialogue page as a row of the item_scene_debug layout, showing the page name, or
 * setting both row views to GONE when the page is flagged as not shown.
 */
package com.velridex.client.ui.scene.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.scene.SceneActionInfoBean;

import java.util.List;

public class SceneDebugAdapter extends BaseQuickAdapter<SceneActionInfoBean.DialoguePages, BaseViewHolder> {

    public SceneDebugAdapter(@Nullable List<SceneActionInfoBean.DialoguePages> data) {
        super(R.layout.item_scene_debug, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SceneActionInfoBean.DialoguePages item) {
        if (item.isShow()) {
            helper.getView(R.id.tv_position).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_item).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_position, item.getName());
            // Only shown rows register the click on layout_item, so child-click events reach the
            // adapter's listener only for visible pages.
            helper.addOnClickListener(R.id.layout_item);
        } else {
            helper.getView(R.id.tv_position).setVisibility(View.GONE);
            helper.getView(R.id.layout_item).setVisibility(View.GONE);
        }
    }
}
