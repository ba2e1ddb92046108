package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/course/getBackFlowInfo and the like: how the user reaches the course adviser
 * (refluxType 1: WeChat number dialog, else the mini program).
 */
public class BackFlowInfoBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int refluxType;
        public String wxNum;
        public String topImage;
        public String baseImage;
        public String wxText;
        public String miniprogramPath;

        public int getRefluxType() {
            return refluxType;
        }

        public String getWxNum() {
            return wxNum;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public String getWxText() {
            return wxText;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }
    }
}
