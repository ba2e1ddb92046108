/*
 * Binds each server course item into a list row: the title, up to two tag labels and a cover image
 * with rounded corners. The page activity fills it by replacing its data with the course list from
 * the server response.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.DataBean.DatasBean, BaseViewHolder> {


    public WelfareClassAdapter(List<ReceiveDataBean.DataBean.DatasBean> data) {
        super(R.layout.item_welfare_class, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReceiveDataBean.DataBean.DatasBean item) {
        helper.setText(R.id.mTitle, item.getTitle());
        // A null tag list fails here; an empty list falls into case 0 and hides both labels.
        int size = item.getTags().size();
        switch (size) {
            case 0:
                helper.getView(R.id.mTag1).setVisibility(View.GONE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                helper.setText(R.id.mTag1, (CharSequence) item.getTags().get(0));
                break;
            // Two or more tags show only the first two. Example: three tags fill mTag1 and mTag2
            // and drop the third.
            default:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                helper.setText(R.id.mTag1, (CharSequence) item.getTags().get(0));
                helper.setText(R.id.mTag2, (CharSequence) item.getTags().get(1));
                break;
        }

        // The 5 dp corner radius is converted to pixels for the current screen before it is passed
        // to the loader.
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCover(), DensityUtil.dip2px(mContext, 5.0F));
    }
}
