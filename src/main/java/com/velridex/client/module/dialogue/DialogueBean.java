package com.velridex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.recommend.HomeSongBean;

import java.util.List;

/**
 * The dialogue home: the scenes, the top songs and the textbook the user is on. The answer nests
 * the same class: its data holds the three parts.
 */
public class DialogueBean extends BaseData {
    public DialogueBean data;
    public DialogueData dialogueData;
    public DialogueSong songData;
    public DialogueBook bookData;

    public DialogueBean getData() {
        return data;
    }

    public DialogueData getDialogueData() {
        return dialogueData;
    }

    public DialogueSong getSongData() {
        return songData;
    }

    public DialogueBook getBookData() {
        return bookData;
    }

    public static class DialogueData {
        public String title;
        public String desc;
        public List<DialogueDataSub> dialogues;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<DialogueDataSub> getDialogues() {
            return dialogues;
        }

        /** A scene card. */
        public static class DialogueDataSub {
            public long id;
            public String backUrl;
            public String name;

            public long getId() {
                return id;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class DialogueSong {
        public String title;
        public String subTitle;
        public List<HomeSongBean> songPath;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<HomeSongBean> getSongPath() {
            return songPath;
        }
    }

    /** The textbook card: the book, its unit and section the user is on, and its learners. */
    public static class DialogueBook {
        public int bookNum;
        public int bookId;
        public String bookName;
        public String bookImg;
        public String pathTitle;
        public String pathName;
        public int sectionId;
        public long exerciseNum;
        public String[] userIcons;

        public int getBookNum() {
            return bookNum;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImg() {
            return bookImg;
        }

        public String getPathTitle() {
            return pathTitle;
        }

        public String getPathName() {
            return pathName;
        }

        public long getExerciseNum() {
            return exerciseNum;
        }

        public String[] getUserIcons() {
            return userIcons;
        }
    }
}
