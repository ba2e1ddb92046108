package com.velridex.client.module.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The home feed: the first batch of hot dubbing works and the home banners. Its nested classes
 * are also the feed's rows (banner row, section title, "change a batch" row, work).
 */
public class PopularVideoBean extends BaseDataT<PopularVideoBean.DataBean> {

    /** Row types of the feed adapter; works are 1 (two columns) or 4 (one column), a textbook row is 5. */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_REFRESH = 2;
    public static final int TYPE_AD = 3;

    public PopularVideoBean() {
    }

    public PopularVideoBean(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<VideoUserWorksBean> videoUserWorks;
        public List<HomeSmallBean> homeSmall;

        public List<VideoUserWorksBean> getVideoUserWorks() {
            return videoUserWorks;
        }

        public void setVideoUserWorks(List<VideoUserWorksBean> videoUserWorks) {
            this.videoUserWorks = videoUserWorks;
        }

        public List<HomeSmallBean> getHomeSmall() {
            return homeSmall;
        }

        /** The feed row that holds the banner pager. */
        public static class ADBean implements MultiItemEntity {
            public List<HomeSmallBean> homeSmall;

            public ADBean(List<HomeSmallBean> homeSmall) {
                this.homeSmall = homeSmall;
            }

            public List<HomeSmallBean> getHomeSmall() {
                return homeSmall;
            }

            @Override
            public int getItemType() {
                return TYPE_AD;
            }
        }

        /** A home banner: its images, where a tap leads, and its left/right vote. */
        public static class HomeSmallBean implements Serializable {
            public int id;
            public int type;
            public String imageUrl;
            public String middleImageUrl;
            public String foregroundUrl;
            public String backgroundUrl;
            public String gotoUrl;
            public String title;
            public String shareTitle;
            public String shareContent;
            public String shareImage;
            public int isShare;
            public String bottomContent;
            public String extendString;
            public String miniprogramPath;
            public String winWeixin;
            public String flowName;
            public String newProductCode;
            public InteractionBean interaction;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getMiddleImageUrl() {
                return middleImageUrl;
            }

            public String getForegroundUrl() {
                return foregroundUrl;
            }

            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareImage() {
                return shareImage;
            }

            public int getIsShare() {
                return isShare;
            }

            public String getBottomContent() {
                return bottomContent;
            }

            public String getExtendString() {
                return extendString;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getFlowName() {
                return flowName;
            }

            public String getNewProductCode() {
                return newProductCode;
            }

            public InteractionBean getInteraction() {
                return interaction;
            }

            /** The banner's vote: counts and shares of the two sides and their button texts. */
            public static class InteractionBean implements Serializable {
                public int leftNum;
                public int rightNum;
                public int leftPer;
                public int rightPer;
                public int clickNum;
                public String buttonTextLeft;
                public String buttonTextRight;
                public String dymamicText;

                public int getLeftNum() {
                    return leftNum;
                }

                public int getRightNum() {
                    return rightNum;
                }

                public int getLeftPer() {
                    return leftPer;
                }

                public void setLeftPer(int leftPer) {
                    this.leftPer = leftPer;
                }

                public int getRightPer() {
                    return rightPer;
                }

                public void setRightPer(int rightPer) {
                    this.rightPer = rightPer;
                }

                public int getClickNum() {
                    return clickNum;
                }

                public void setClickNum(int clickNum) {
                    this.clickNum = clickNum;
                }

                public String getButtonTextLeft() {
                    return buttonTextLeft;
                }

                public String getButtonTextRight() {
                    return buttonTextRight;
                }

                public String getDymamicText() {
                    return dymamicText;
                }
            }
        }

        /** A published dubbing work with its video, author and counts. */
        public static class VideoUserWorksBean implements MultiItemEntity, Serializable {
            public int id;
            public int videoId;
            public int roleId;
            public int userId;
            public int playId;
            public String title;
            public String videoTitle;
            public String videoCoverImageUrl;
            public String userVideoUrl;
            public long playNum;
            public int commentCount;
            public int likeNum;
            public boolean like;
            public int status;
            public long createTime;
            public UserBean user;
            public List<VideoRoles> videoRoles;
            public List<HotUserWorks> hotUserWorks;
            public List<NewUserWorks> newUserWorks;
            public ContentTypeBean contentType;
            public VideoFailarmyBean videoFailarmy;
            /** Whether the viewer has watched this work in the list. */
            public transient boolean customIsWatchUserWork;
            /** Feed row type (1 or 4), set by the presenter. */
            public transient int itemType = TYPE_VIDEO;
            /** 1 left column, 2 right column; the section and the index in it. */
            public transient int customLocationType;
            public transient int customParentDataIndex;
            public transient int customCurrentIndex;

            public int getId() {
                return id;
            }

            public int getVideoId() {
                return videoId;
            }

            public int getRoleId() {
                return roleId;
            }

            public int getUserId() {
                return userId;
            }

            public int getPlayId() {
                return playId;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public String getVideoCoverImageUrl() {
                return videoCoverImageUrl;
            }

            public String getUserVideoUrl() {
                return userVideoUrl;
            }

            public long getPlayNum() {
                return playNum;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<VideoRoles> getVideoRoles() {
                return videoRoles;
            }

            public List<HotUserWorks> getHotUserWorks() {
                return hotUserWorks;
            }

            public List<NewUserWorks> getNewUserWorks() {
                return newUserWorks;
            }

            public ContentTypeBean getContentType() {
                return contentType;
            }

            public VideoFailarmyBean getVideoFailarmy() {
                return videoFailarmy;
            }

            public boolean isCustomIsWatchUserWork() {
                return customIsWatchUserWork;
            }

            public void setCustomIsWatchUserWork(boolean customIsWatchUserWork) {
                this.customIsWatchUserWork = customIsWatchUserWork;
            }

            /** The collection the video belongs to. */
            public static class VideoFailarmyBean implements Serializable {
                public int id;
                public String title;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public int getCustomLocationType() {
                return customLocationType;
            }

            public void setCustomLocationType(int customLocationType) {
                this.customLocationType = customLocationType;
            }

            public int getCustomParentDataIndex() {
                return customParentDataIndex;
            }

            public void setCustomParentDataIndex(int customParentDataIndex) {
                this.customParentDataIndex = customParentDataIndex;
            }

            public int getCustomCurrentIndex() {
                return customCurrentIndex;
            }

            public void setCustomCurrentIndex(int customCurrentIndex) {
                this.customCurrentIndex = customCurrentIndex;
            }

            /** The content type of the video's collection. */
            public static class ContentTypeBean implements Serializable {
                public int id;
                public String contentTypeName;

                public int getId() {
                    return id;
                }

                public String getContentTypeName() {
                    return contentTypeName;
                }
            }

            /** The work's author. */
            public static class UserBean implements Serializable {
                public String uid;
                public int userId;
                public String nickName;
                public String icon;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }

            /** A role of the video: its name, sex (1 male, 2 female) and its track without that voice. */
            public static class VideoRoles implements Serializable {
                public int id;
                public String roleName;
                public int sex;
                public String erasureAudioUrl;
                /** The roles dubbed together with this one. */
                public List<Integer> groupRoleIds;

                public int getId() {
                    return id;
                }

                public String getRoleName() {
                    return roleName;
                }

                public int getSex() {
                    return sex;
                }

                public String getErasureAudioUrl() {
                    return erasureAudioUrl;
                }

                public List<Integer> getGroupRoleIds() {
                    return groupRoleIds;
                }
            }

            /** One of the hottest works on the same video. */
            public static class HotUserWorks implements Serializable {
                public int id;
                public String nickName;
                public String userIcon;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserIcon() {
                    return userIcon;
                }
            }

            /** One of the newest works on the same video. */
            public static class NewUserWorks implements Serializable {
                public int id;
                public String nickName;
                public String userIcon;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserIcon() {
                    return userIcon;
                }
            }
        }
    }

    /** A section title row of the feed. */
    public static class TypeTitle implements MultiItemEntity {
        public String title;
        public int columnType;
        public int bgType;
        public boolean first;

        public TypeTitle(String title, int columnType, int bgType, boolean first) {
            this.title = title;
            this.columnType = columnType;
            this.bgType = bgType;
            this.first = first;
        }

        public String getTitle() {
            return title;
        }

        public int getColumnType() {
            return columnType;
        }

        public int getBgType() {
            return bgType;
        }

        public boolean isFirst() {
            return first;
        }

        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }

    /** The "change a batch" row under a section of works: the section's id and its index. */
    public static class TypeRefresh implements MultiItemEntity {
        public int refreshId;
        public int refreshIndex;

        public TypeRefresh(int refreshId, int refreshIndex) {
            this.refreshId = refreshId;
            this.refreshIndex = refreshIndex;
        }

        public int getRefreshId() {
            return refreshId;
        }

        public int getRefreshIndex() {
            return refreshIndex;
        }

        @Override
        public int getItemType() {
            return TYPE_REFRESH;
        }
    }
}
