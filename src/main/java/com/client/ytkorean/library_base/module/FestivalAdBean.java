package com.client.ytkorean.library_base.module;

/**
 * The festival prize advert ({@code api/prize/prizeCfg}).
 */
public class FestivalAdBean extends BaseDataT<FestivalAdBean.DataBean> {

    public static class DataBean {
        private String prizeImage;
        private String jumpUrl;
        private String extendString;
        private String miniprogramPath;
        /**
         * 1 while the advert slot is open.
         */
        private int prizeOpen;
        private String button;

        public String getPrizeImage() {
            return prizeImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public String getButton() {
            return button;
        }
    }
}
