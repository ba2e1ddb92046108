package com.velridex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** The answer to finishing a scene word: its tags and the culture link shown in the finish dialog. */
public class SceneSectionFinishInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> tags;
        private String sourceJumpHint;
        private String sourceJumpH5;

        public List<String> getTags() {
            return tags;
        }

        public String getSourceJumpHint() {
            return sourceJumpHint;
        }

        public String getSourceJumpH5() {
            return sourceJumpH5;
        }
    }
}
