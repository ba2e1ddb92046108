package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The new-user study plan on offer: its courses, the avatars and count of users who reached the
 * target, the score, the target level and when the offer ends (epoch ms).
 */
public class ReceiveDataBean extends BaseDataT<ReceiveDataBean.DataBean> {

    public static class DataBean {
        private List<DatasBean> datas;
        private List<String> avatars;
        private String score;
        private String count;
        private long endTime;
        private String target;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public String getScore() {
            return score;
        }

        public String getCount() {
            return count;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getTarget() {
            return target;
        }

        public static class DatasBean {
            private String title;
            private List<String> tags;
            private String cover;

            public String getTitle() {
                return title;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
