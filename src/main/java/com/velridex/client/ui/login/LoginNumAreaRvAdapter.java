package com.velridex.client.ui.login;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.velridex.client.R;

import java.util.List;

/**
 * The phone area codes of the login popup: one item_login_area_num row each (name and "+code");
 * a tap on the row is an item-child click on ll_area_item.
 */
public class LoginNumAreaRvAdapter extends BaseQuickAdapter<AreaNumData.DataBean, BaseViewHolder> {

    public LoginNumAreaRvAdapter(List<AreaNumData.DataBean> data) {
        super(R.layout.item_login_area_num, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AreaNumData.DataBean item) {
        helper.setText(R.id.tv_area_name, item.getName());
        helper.setText(R.id.tv_area_code, "+" + item.getPhonecode());
        helper.addOnClickListener(R.id.ll_area_item);
    }
}
