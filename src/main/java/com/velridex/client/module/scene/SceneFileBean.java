package com.velridex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** The files (images, audio) that the pages of one scene word use. */
public class SceneFileBean extends BaseData {

    private List<FileBean> data;

    public List<FileBean> getData() {
        return data;
    }

    public static class FileBean {
        private String fileUrl;
        private String fileName;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
