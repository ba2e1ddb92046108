/*
 * Turns a list of TypeLoginBean items into item_type_login rows for a BaseQuickAdapter list.
 * convert sets each row's logo image and name text from its bean and registers item_all as a child
 * click target.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.module.TypeLoginBean;

import java.util.List;

public class TypeLoginAdapter extends BaseQuickAdapter<TypeLoginBean, BaseViewHolder> {

    public TypeLoginAdapter(List<TypeLoginBean> typeLoginBeans) {
        super(R.layout.item_type_login, typeLoginBeans);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, TypeLoginBean bean) {
        ((ImageView) viewHolder.getView(R.id.mLogo)).setImageResource(bean.getLogoRes());
        viewHolder.setText(R.id.mName, bean.getContent());
        // Clicks on item_all reach the adapter's item child click listener rather than its item
        // click listener.
        viewHolder.addOnClickListener(R.id.item_all);
    }
}
