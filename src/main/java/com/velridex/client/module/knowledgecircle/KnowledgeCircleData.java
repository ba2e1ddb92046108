/*
 * Maps a JSON response onto a three-level tree. The top object holds a code, a msg and one data
 * object. That data object holds describe text, a mini-program path, a use count, a wx string and
 * a list of data groups, and each group holds its texts, button fields and a list of images. Gson
 * fills every field from the key named in its @SerializedName, and the getters and setters only
 * read and write those public fields. All four classes implement Serializable, so the whole tree
 * can pass through Java serialization.
 */
package com.velridex.client.module.knowledgecircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 知识圈的数据实体类
 */
public class KnowledgeCircleData implements Serializable {

    /**
     * Each annotated key must match the JSON spelling exactly. If a key is missing from the
     * response, the int fields stay at 0 and the object fields stay null, so callers reading code
     * or data should expect those defaults.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it can be built by Gson without an outer instance. It declares
     * Serializable itself, because implementing it on the outer class does not carry over to
     * nested types.
     */
    public static class DataBean implements Serializable {

        @SerializedName("describe")
        public String describe;
        /**
         * Separate from the field of the same name on each data group; each is read from its own
         * level of the JSON.
         */
        @SerializedName("miniprogramPath")
        public String miniprogramPath;
        /**
         * A plain int, so a missing or null useCount in the JSON reads as 0 rather than as absent.
         */
        @SerializedName("useCount")
        public int useCount;
        @SerializedName("wx")
        public String wx;
        /**
         * Stays null, not empty, when the response has no dataGroups key, so code that iterates it
         * needs a null check.
         */
        @SerializedName("dataGroups")
        public List<DataGroupsBean> dataGroups;

        public String getDescribe() {
            return describe;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getUseCount() {
            return useCount;
        }

        public String getWx() {
            return wx;
        }

        public List<DataGroupsBean> getDataGroups() {
            return dataGroups;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setDataGroups(List<DataGroupsBean> dataGroups) {
            this.dataGroups = dataGroups;
        }

        /**
         * Describes one group inside data. Besides its title, subhead and introduce texts, it
         * carries button fields (btnType, btnText), window fields (windowText, androidWindowMsg),
         * a file URL, a mini-program path, an androidWxCode string and its own image list.
         */
        public static class DataGroupsBean implements Serializable {

            @SerializedName("androidWindowMsg")
            public String androidWindowMsg;
            @SerializedName("fileUrl")
            public String fileUrl;
            /**
             * An int code whose values the shown code never interprets; it defaults to 0 when
             * absent.
             */
            @SerializedName("btnType")
            public int btnType;
            @SerializedName("introduce")
            public String introduce;
            @SerializedName("subhead")
            public String subhead;
            @SerializedName("miniprogramPath")
            public String miniprogramPath;
            @SerializedName("androidWxCode")
            public String androidWxCode;
            /**
             * The group id. Each image in dataGroupImages also carries a dataGroupId field of its
             * own.
             */
            @SerializedName("id")
            public int id;
            @SerializedName("btnText")
            public String btnText;
            @SerializedName("title")
            public String title;
            /**
             * Null when the key is missing. Gson keeps the order of the JSON array, which need not
             * follow each image's orderCode.
             */
            @SerializedName("dataGroupImages")
            public List<DataGroupImagesBean> dataGroupImages;
            @SerializedName("windowText")
            public String windowText;

            public String getAndroidWindowMsg() {
                return androidWindowMsg;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getBtnType() {
                return btnType;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getSubhead() {
                return subhead;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public String getAndroidWxCode() {
                return androidWxCode;
            }

            public int getId() {
                return id;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getTitle() {
                return title;
            }

            public List<DataGroupImagesBean> getDataGroupImages() {
                return dataGroupImages;
            }

            public void setAndroidWindowMsg(String androidWindowMsg) {
                this.androidWindowMsg = androidWindowMsg;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setBtnType(int btnType) {
                this.btnType = btnType;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public void setMiniprogramPath(String miniprogramPath) {
                this.miniprogramPath = miniprogramPath;
            }

            public void setAndroidWxCode(String androidWxCode) {
                this.androidWxCode = androidWxCode;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDataGroupImages(List<DataGroupImagesBean> dataGroupImages) {
                this.dataGroupImages = dataGroupImages;
            }

            public String getWindowText() {
                return windowText;
            }

            public void setWindowText(String windowText) {
                this.windowText = windowText;
            }

            /**
             * One image of a group. It is Serializable like its enclosing classes, so the image
             * list serializes along with them.
             */
            public static class DataGroupImagesBean implements Serializable {

                @SerializedName("dataGroupId")
                public int dataGroupId;
                @SerializedName("id")
                public int id;
                @SerializedName("imageUrl")
                public String imageUrl;
                /**
                 * Kept as parsed: nothing here sorts images by orderCode, so any ordering by it is
                 * left to the code that reads the list.
                 */
                @SerializedName("orderCode")
                public int orderCode;

                public int getDataGroupId() {
                    return dataGroupId;
                }

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getOrderCode() {
                    return orderCode;
                }

                public void setDataGroupId(int dataGroupId) {
                    this.dataGroupId = dataGroupId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setOrderCode(int orderCode) {
                    this.orderCode = orderCode;
                }
            }
        }
    }
}
