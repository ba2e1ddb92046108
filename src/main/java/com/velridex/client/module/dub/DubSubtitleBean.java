package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The captions of a dubbing video, in time order, with the user's dubbing energy. Each caption
 * also carries the state of the user's take for it while recording.
 */
public class DubSubtitleBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int dubEnergy;
        private List<DataSubBean> videoCaptionss;

        public int getDubEnergy() {
            return dubEnergy;
        }

        public List<DataSubBean> getVideoCaptionss() {
            return videoCaptionss;
        }

        /** One caption: its span in seconds, role, sentences, and the local take recorded for it. */
        public static class DataSubBean implements Serializable {
            private int id;
            private double startTime;
            private double endTime;
            private int videoRoleId;
            private VideoRoleBean videoRole;
            private String jpSentence;
            private String romeSentence;
            private String chSentence;
            private int recordStatus;
            private boolean recordFinish;
            private String recordFilePath;

            public double getStartTime() {
                return startTime;
            }

            public double getEndTime() {
                return endTime;
            }

            public int getVideoRoleId() {
                return videoRoleId;
            }

            public VideoRoleBean getVideoRole() {
                return videoRole;
            }

            public String getJpSentence() {
                return jpSentence;
            }

            public String getRomeSentence() {
                return romeSentence;
            }

            public String getChSentence() {
                return chSentence;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public void setRecordStatus(int recordStatus) {
                this.recordStatus = recordStatus;
            }

            public boolean isRecordFinish() {
                return recordFinish;
            }

            public void setRecordFinish(boolean recordFinish) {
                this.recordFinish = recordFinish;
            }

            public String getRecordFilePath() {
                return recordFilePath;
            }

            public void setRecordFilePath(String recordFilePath) {
                this.recordFilePath = recordFilePath;
            }

            /** The role that speaks the caption. */
            public static class VideoRoleBean implements Serializable {
                private String roleName;
                private int sex;

                public String getRoleName() {
                    return roleName;
                }

                public int getSex() {
                    return sex;
                }
            }
        }
    }
}
