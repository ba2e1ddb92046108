package com.client.ytkorean.library_base.module.login;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The phone area codes offered at login: a country or region name and its calling code.
 */
public class AreaNumData extends BaseDataT<List<AreaNumData.DataBean>> {

    public static class DataBean {
        private String name;
        private int phonecode;

        public String getName() {
            return name;
        }

        public int getPhonecode() {
            return phonecode;
        }
    }
}
