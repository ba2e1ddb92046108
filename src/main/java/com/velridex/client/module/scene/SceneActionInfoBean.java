/*
 * Models a scene-playback response that Gson parses: a code and a message wrap DataBean, which
 * holds an isDebug boolean, an integer singEnergy and a list of dialogue pages. Each page carries
 * four config lists (images, audio, text boxes and show timings), and the first three can point to
 * FileBean records holding a file id, name and URL. Every field except singEnergy carries no
 * annotation, so under Gson's default naming its Java name must match its JSON key exactly. The
 * types are plain getter and setter holders with no logic linking them.
 */
package com.velridex.client.module.scene;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneActionInfoBean {

    /**
     * When the response omits a key, code stays 0 and msg and data stay null. Callers must check
     * data for null before they read the pages.
     */
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so Gson can build it without an outer SceneActionInfoBean instance.
     */
    public static class DataBean {
        /**
         * The accessors are named isDebug() and setDebug(), but Gson reads the field, so the JSON
         * key is "isDebug".
         */
        public boolean isDebug;
        public List<DialoguePages> dialoguePages;

        public List<DialoguePages> getDialoguePages() {
            return dialoguePages;
        }

        public boolean isDebug() {
            return isDebug;
        }

        public void setDebug(boolean debug) {
            isDebug = debug;
        }

        public void setDialoguePages(List<DialoguePages> dialoguePages) {
            this.dialoguePages = dialoguePages;
        }

        /**
         * The annotation repeats the field's own name, so renaming the Java field keeps the
         * "singEnergy" JSON key working while the other fields would break.
         */
        @SerializedName("singEnergy")
        public int singEnergy;

        public int getSingEnergy() {
            return singEnergy;
        }

        public void setSingEnergy(int singEnergy) {
            this.singEnergy = singEnergy;
        }
    }

    /**
     * One dialogue page. Its list fields are split between here and the end of the class; Java
     * allows fields anywhere in the body and Gson binds them by name, not position.
     */
    public static class DialoguePages {

        public int id;
        public String name;
        /**
         * A missing key leaves this false.
         */
        public boolean isShow;
        public int order;
        public int parentId;
        public int parentType;
        public String audioUrl;
        public List<ShowConfigsBean> showConfigs;

        public List<AudioConfigsBean> getAudioConfigs() {
            return audioConfigs;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public List<BoxConfigsBean> getBoxConfigs() {
            return boxConfigs;
        }

        public int getId() {
            return id;
        }

        public List<ImgConfigsBean> getImgConfigs() {
            return imgConfigs;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public int getParentId() {
            return parentId;
        }

        public int getParentType() {
            return parentType;
        }

        public List<ShowConfigsBean> getShowConfigs() {
            return showConfigs;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setAudioConfigs(List<AudioConfigsBean> audioConfigs) {
            this.audioConfigs = audioConfigs;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setBoxConfigs(List<BoxConfigsBean> boxConfigs) {
            this.boxConfigs = boxConfigs;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgConfigs(List<ImgConfigsBean> imgConfigs) {
            this.imgConfigs = imgConfigs;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentType(int parentType) {
            this.parentType = parentType;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setShowConfigs(List<ShowConfigsBean> showConfigs) {
            this.showConfigs = showConfigs;
        }

        /**
         * These lists are declared after the accessors that use them; each is null when the page's
         * JSON lacks the key, and an empty JSON array gives an empty list instead.
         */
        public List<AudioConfigsBean> audioConfigs;
        public List<BoxConfigsBean> boxConfigs;
        public List<ImgConfigsBean> imgConfigs;

        /**
         * One image entry on a page. Delays and times are doubles so fractional JSON numbers keep
         * their fractions; the class itself fixes no unit for them.
         */
        public static class ImgConfigsBean {

            public int effectType;
            /**
             * Both the numeric fileId and the full file record are read; nothing here keeps them
             * in agreement.
             */
            public int fileId;
            public FileBean file;
            public int actionType;
            public double effectDelay;
            public double actionDelay;
            public double effectTime;
            public double actionTime;
            /**
             * Held as a float, so a JSON value such as 0.123456789 is rounded to about seven
             * significant digits.
             */
            public float effectDegree;
            /**
             * These codes are plain ints whose values this class does not define. A missing key
             * reads as 0, so 0 cannot be told apart from an absent value.
             */
            public int type;
            public int blockLevel;
            public int pageId;

            public double getActionDelay() {
                return actionDelay;
            }

            public double getActionTime() {
                return actionTime;
            }

            public int getActionType() {
                return actionType;
            }

            public int getBlockLevel() {
                return blockLevel;
            }

            public float getEffectDegree() {
                return effectDegree;
            }

            public double getEffectDelay() {
                return effectDelay;
            }

            public double getEffectTime() {
                return effectTime;
            }

            public int getEffectType() {
                return effectType;
            }

            public FileBean getFile() {
                return file;
            }

            public int getFileId() {
                return fileId;
            }

            public int getPageId() {
                return pageId;
            }

            public int getType() {
                return type;
            }

            public void setActionDelay(double actionDelay) {
                this.actionDelay = actionDelay;
            }

            public void setActionTime(double actionTime) {
                this.actionTime = actionTime;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public void setBlockLevel(int blockLevel) {
                this.blockLevel = blockLevel;
            }

            public void setEffectDegree(float effectDegree) {
                this.effectDegree = effectDegree;
            }

            public void setEffectDelay(double effectDelay) {
                this.effectDelay = effectDelay;
            }

            public void setEffectTime(double effectTime) {
                this.effectTime = effectTime;
            }

            public void setEffectType(int effectType) {
                this.effectType = effectType;
            }

            public void setFile(FileBean file) {
                this.file = file;
            }

            public void setFileId(int fileId) {
                this.fileId = fileId;
            }

            public void setPageId(int pageId) {
                this.pageId = pageId;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One audio entry on a page; its pageId field is declared at the end of the class.
         */
        public static class AudioConfigsBean {

            public int id;
            public int actionType;
            /**
             * A double, so a fractional delay such as 0.5 survives parsing.
             */
            public double delay;
            public FileBean file;
            public int fileId;

            public int getActionType() {
                return actionType;
            }

            public double getDelay() {
                return delay;
            }

            public FileBean getFile() {
                return file;
            }

            public int getFileId() {
                return fileId;
            }

            public int getId() {
                return id;
            }

            public int getPageId() {
                return pageId;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public void setDelay(double delay) {
                this.delay = delay;
            }

            public void setFile(FileBean file) {
                this.file = file;
            }

            public void setFileId(int fileId) {
                this.fileId = fileId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPageId(int pageId) {
                this.pageId = pageId;
            }

            public int pageId;
        }

        /**
         * One text box on a page. It holds the text in msgJapanese, msgRome and msgChinese, plus
         * two FileBean records (file and sayerImgFile), each with its own separate id field that
         * is not checked against it.
         */
        public static class BoxConfigsBean {

            public int id;
            /**
             * isShowSayer and hasHint are ints, not booleans, so the JSON must supply numbers
             * here; a JSON true or false would not parse into an int, and callers must test
             * numeric values.
             */
            public int isShowSayer;
            public String sayerName;
            public int type;
            public FileBean file;
            public String msgJapanese;
            public String msgRome;
            public String msgChinese;
            public int hasHint;
            public int hintType;
            public int actionType;
            public int sayerImgFileId;
            public FileBean sayerImgFile;
            public int audioFileId;
            /**
             * Kept as a double; no range is enforced here.
             */
            public double volume;
            public String hintMsg;
            public double delay;
            public int wordId;
            /**
             * As with isDebug, the accessors are isLast() and setLast(), but the JSON key is the
             * field name "isLast"; it defaults to false when absent.
             */
            public boolean isLast;

            public int getActionType() {
                return actionType;
            }

            public int getAudioFileId() {
                return audioFileId;
            }

            public int getBookId() {
                return bookId;
            }

            public double getDelay() {
                return delay;
            }

            public FileBean getFile() {
                return file;
            }

            public int getHasHint() {
                return hasHint;
            }

            public String getHintMsg() {
                return hintMsg;
            }

            public int getHintType() {
                return hintType;
            }

            public int getId() {
                return id;
            }

            public int getIsShowSayer() {
                return isShowSayer;
            }

            public String getMsgChinese() {
                return msgChinese;
            }

            public String getMsgJapanese() {
                return msgJapanese;
            }

            public String getMsgRome() {
                return msgRome;
            }

            public int getPageId() {
                return pageId;
            }

            public FileBean getSayerImgFile() {
                return sayerImgFile;
            }

            public int getSayerImgFileId() {
                return sayerImgFileId;
            }

            public String getSayerName() {
                return sayerName;
            }

            public int getType() {
                return type;
            }

            public double getVolume() {
                return volume;
            }

            public int getWordId() {
                return wordId;
            }

            public boolean isLast() {
                return isLast;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public void setAudioFileId(int audioFileId) {
                this.audioFileId = audioFileId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setDelay(double delay) {
                this.delay = delay;
            }

            public void setFile(FileBean file) {
                this.file = file;
            }

            public void setHasHint(int hasHint) {
                this.hasHint = hasHint;
            }

            public void setHintMsg(String hintMsg) {
                this.hintMsg = hintMsg;
            }

            public void setHintType(int hintType) {
                this.hintType = hintType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsShowSayer(int isShowSayer) {
                this.isShowSayer = isShowSayer;
            }

            public void setLast(boolean last) {
                isLast = last;
            }

            public void setMsgChinese(String msgChinese) {
                this.msgChinese = msgChinese;
            }

            public void setMsgJapanese(String msgJapanese) {
                this.msgJapanese = msgJapanese;
            }

            public void setMsgRome(String msgRome) {
                this.msgRome = msgRome;
            }

            public void setPageId(int pageId) {
                this.pageId = pageId;
            }

            public void setSayerImgFile(FileBean sayerImgFile) {
                this.sayerImgFile = sayerImgFile;
            }

            public void setSayerImgFileId(int sayerImgFileId) {
                this.sayerImgFileId = sayerImgFileId;
            }

            public void setSayerName(String sayerName) {
                this.sayerName = sayerName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }

            public void setWordId(int wordId) {
                this.wordId = wordId;
            }

            /**
             * Declared after the accessors above that read and write them; position does not
             * affect Gson binding.
             */
            public int bookId;
            public int pageId;
        }

        /**
         * A timing entry for a page. It carries no file, only ids and double duration and delay
         * values, which default to 0 when absent.
         */
        public static class ShowConfigsBean {

            public int id;
            public int bookId;
            public int pageId;
            public double duration;
            public double delay;
            public int actionType;

            public int getActionType() {
                return actionType;
            }

            public int getBookId() {
                return bookId;
            }

            public double getDelay() {
                return delay;
            }

            public double getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            public int getPageId() {
                return pageId;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setDelay(double delay) {
                this.delay = delay;
            }

            public void setDuration(double duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPageId(int pageId) {
                this.pageId = pageId;
            }
        }
    }

    /**
     * Nested directly in the outer class so the image, audio and box configs can all share it;
     * fileUrl is kept as a raw string with no checks.
     */
    public static class FileBean {

        public int id;
        public String fileName;
        public String fileUrl;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
