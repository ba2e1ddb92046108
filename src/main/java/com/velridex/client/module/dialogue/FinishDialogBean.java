package com.velridex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The answer when a lesson section is finished: the book's progress and the section after it
 * (0 at the end of the book).
 */
public class FinishDialogBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int sectionId;
        public boolean complete;
        public int doneNum;
        public int total;
        public int nextSectionId;

        public int getDoneNum() {
            return doneNum;
        }

        public int getTotal() {
            return total;
        }

        public int getNextSectionId() {
            return nextSectionId;
        }
    }
}
