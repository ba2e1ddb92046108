/*
 * Models a response, typed through BaseDataT, whose payload is a list of prize records that
 * getDesc turns into display lines.
 */
package com.velridex.client.module.fifty;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;
import com.velridex.client.R;

import java.util.List;

public class PrizeInfoBean extends BaseDataT<List<PrizeInfoBean.DataBean>> {

    public static class DataBean {

        @SerializedName("userPhone")
        public String userPhone;
        @SerializedName("name")
        public String name;


        /**
         * Writes the placeholders back into the fields, so later reads see them too. The phone and
         * the name fill the fifty_game_tip_1 format in that order.
         */
        public String getDesc() {
            // Missing fields are filled with default display text
            if (TextUtils.isEmpty(userPhone)) {
                userPhone = "130****2877";
            }
            if (TextUtils.isEmpty(name)) {
                name = "羊驼大礼包";
            }
            return BaseApplication.getContext().getResources().getString(R.string.fifty_game_tip_1, userPhone, name);
        }
    }
}
