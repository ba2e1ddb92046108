/*
 * Adapter for the chapter list built on BaseMultiItemQuickAdapter. Item type 0 renders a section
 * row that toggles its own expansion when tapped, and type 1 renders a word row with an icon and
 * an optional H5 link row. Word-row clicks are registered as child clicks for the activity to
 * handle, and expandSection lets the activity expand a section by id.
 */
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

public class SceneChapterListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SceneChapterListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_scene_list_title);
        addItemType(1, R.layout.item_scene_list_fold);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder viewHolder, final MultiItemEntity bean) {

        // Item types come from each bean's MultiItemEntity type; a section bean must report 0 and
        // a word bean 1, or the casts below fail.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final SceneInfoBean.DataBean.SectionsBean s = (SceneInfoBean.DataBean.SectionsBean) bean;
                viewHolder.setText(R.id.tv_chapter_title, s.getName());

                //展开方向
                final ImageView ivExpanded = viewHolder.getView(R.id.iv_expanded);
                // The arrow has rotation 0 when the section is expanded and -90 when it is
                // collapsed.
                if (s.isExpanded()) {
                    ivExpanded.setRotation(0);
                } else {
                    ivExpanded.setRotation(-90);
                }

                viewHolder.itemView.setOnClickListener(v -> {
                    // Reads the position at click time, since it includes the header and shifts as
                    // other sections expand or collapse.
                    int pos = viewHolder.getLayoutPosition();
                    if (s.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });

                break;

            case 1:
                final SceneInfoBean.DataBean.SectionsBean.WordsBean fold = (SceneInfoBean.DataBean.SectionsBean.WordsBean) bean;

                viewHolder.setText(R.id.tv_title, fold.getName());


                //如果有 H5 跳转内容
                if (TextUtils.isEmpty(fold.getSourceJumpH5())
                        || TextUtils.isEmpty(fold.getSourceJumpHint())) {
                    // setGone with false hides the view, so the H5 row and its divider show only
                    // when both the link and the hint text are present.
                    viewHolder.setGone(R.id.layout_h5, false);
                    viewHolder.setGone(R.id.view_line, false);
                } else {
                    viewHolder.setGone(R.id.layout_h5, true);
                    viewHolder.setGone(R.id.view_line, true);
                    viewHolder.setText(R.id.tv_h5_hint, fold.getSourceJumpHint());
                }


                ImageView ivIcon = viewHolder.getView(R.id.iv_icon);
                ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivIcon
                        , fold.getIcon(), 0, 0);

                // Child clicks on the content and H5 rows reach the activity's
                // OnItemChildClickListener.
                viewHolder.addOnClickListener(R.id.ll_content, R.id.layout_h5);
                break;
            default:

                break;
        }
    }

    /**
     * Expands each section row whose id matches. i indexes getData(), which excludes the header,
     * so the header count is added to get the adapter position that expand takes, the same kind of
     * position the row's own click handler passes.
     */
    public void expandSection(long sectionId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof SceneInfoBean.DataBean.SectionsBean) {
                if (((SceneInfoBean.DataBean.SectionsBean) getData().get(i)).getId() == sectionId) {
                    expand(i + getHeaderLayoutCount());
                }
            }
        }
    }
}
