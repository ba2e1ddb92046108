package com.velridex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A lesson section's dialogue: its name and title, whether the user finished it, and its lines
 * (role, Japanese, romaji, Chinese, audio and the user's latest recording).
 */
public class DialogueListBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int sectionId;
        public String name;
        public String title;
        public boolean complete;
        public List<BoxBean> boxes;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isComplete() {
            return complete;
        }

        public List<BoxBean> getBoxes() {
            return boxes;
        }
    }

    public static class BoxBean {
        public int id;
        public String role;
        public String jp;
        public String rome;
        public String cn;
        public String audioUrl;
        public String recordAudio;

        public String getRole() {
            return role;
        }

        public String getJp() {
            return jp;
        }

        public String getRome() {
            return rome;
        }

        public String getCn() {
            return cn;
        }
    }
}
