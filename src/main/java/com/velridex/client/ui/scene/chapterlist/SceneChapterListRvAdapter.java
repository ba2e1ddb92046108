package com.velridex.client.ui.scene.chapterlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.velridex.client.R;
import com.velridex.client.module.scene.SceneInfoBean;

import java.util.List;

/**
 * Two row types: 0 is a section header and 1 is a word. Sections expand and collapse in place,
 * with their words as sub-items.
 */
public class SceneChapterListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SceneChapterListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        e(0, R.layout.item_scene_list_title);
        e(1, R.layout.item_scene_list_fold);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder viewHolder, final MultiItemEntity bean) {

        // The view type decides the cast: 0 to SectionsBean, 1 to WordsBean. Any other type binds
        // nothing.
        switch (viewHolder.i()) {
            case 0:
                final SceneInfoBean.DataBean.SectionsBean s = (SceneInfoBean.DataBean.SectionsBean) bean;
                viewHolder.a(R.id.tv_chapter_title, s.getName());

                //展开方向
                final ImageView ivExpanded = viewHolder.c(R.id.iv_expanded);
                // The arrow points down (0 degrees) when expanded and is turned -90 degrees when
                // collapsed.
                if (s.isExpanded()) {
                    ivExpanded.setRotation(0);
                } else {
                    ivExpanded.setRotation(-90);
                }

                viewHolder.itemView.setOnClickListener(v -> {
                    int pos = viewHolder.g();
                    // The expanded state is read at click time, so repeated clicks toggle the
                    // section.
                    if (s.isExpanded()) {
                        i(pos);
                    } else {
                        k(pos);
                    }
                });

                break;

            case 1:
                final SceneInfoBean.DataBean.SectionsBean.WordsBean fold = (SceneInfoBean.DataBean.SectionsBean.WordsBean) bean;

                viewHolder.a(R.id.tv_title, fold.getName());


                //如果有 H5 跳转内容
                if (TextUtils.isEmpty(fold.getSourceJumpH5())
                        || TextUtils.isEmpty(fold.getSourceJumpHint())) {
                    viewHolder.b(R.id.layout_h5, false);
                    viewHolder.b(R.id.view_line, false);
                } else {
                    viewHolder.b(R.id.layout_h5, true);
                    viewHolder.b(R.id.view_line, true);
                    viewHolder.a(R.id.tv_h5_hint, fold.getSourceJumpHint());
                }


                ImageView ivIcon = viewHolder.c(R.id.iv_icon);
                ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivIcon
                        , fold.getIcon(), 0, 0);

                // These two ids are the ones the activity's child-click listener switches on.
                viewHolder.a(R.id.ll_content, R.id.layout_h5);
                break;
            default:

                break;
        }
    }

    /**
     * Expands every section row whose id matches. An unknown id changes nothing.
     */
    public void expandSection(long sectionId) {
        for (int i = 0; i < h().size(); i++) {
            if (h().get(i) instanceof SceneInfoBean.DataBean.SectionsBean) {
                if (((SceneInfoBean.DataBean.SectionsBean) h().get(i)).getId() == sectionId) {
                    k(i + m());
                }
            }
        }
    }
}
