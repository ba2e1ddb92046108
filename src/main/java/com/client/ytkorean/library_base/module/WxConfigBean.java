package com.client.ytkorean.library_base.module;

/**
 * The WeChat "back flow" config ({@code api/program/getConfig}): refluxType 1 shows the
 * counselor's WeChat number with its pictures and text, another type opens the mini program path.
 */
public class WxConfigBean extends BaseDataT<WxConfigBean.DataBean> {

    public static class DataBean {
        private int refluxType;
        private String wxNum;
        private String wxText;
        private String topImage;
        private String baseImage;
        private String miniprogramPath;

        public int getRefluxType() {
            return refluxType;
        }

        public String getWxNum() {
            return wxNum;
        }

        public String getWxText() {
            return wxText;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }
    }
}
