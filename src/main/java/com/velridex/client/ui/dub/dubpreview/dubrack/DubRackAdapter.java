package com.velridex.client.ui.dub.dubpreview.dubrack;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.velridex.client.R;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * The users' works of one material on its preview screen: cover, title, author and play count.
 * A tap on a row (ll_item) is reported as a child click.
 */
public class DubRackAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean, BaseViewHolder> {

    public DubRackAdapter(List<PopularVideoBean.DataBean.VideoUserWorksBean> data) {
        super(R.layout.item_dub_rack, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        ImageLoader.getInstance().loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_cover),
                item.getVideoCoverImageUrl(), R.drawable.v_placeholder, R.drawable.v_placeholder);
        helper.setText(R.id.tv_title, item.getTitle());
        PopularVideoBean.DataBean.VideoUserWorksBean.UserBean user = item.getUser();
        helper.setText(R.id.tv_user_name, user != null ? user.getNickName() : "");
        ImageLoader.getInstance().loadCircleImageWithPlaceholder((ImageView) helper.getView(R.id.iv_user_icon),
                user != null ? user.getIcon() : null, R.drawable.default_headimg, R.drawable.default_headimg);
        helper.setText(R.id.tv_play_count, FormatUtils.numFormatToWan(item.getPlayNum()));
        helper.addOnClickListener(R.id.ll_item);
    }
}
