package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * One supervised course (study plan): its title, cover and detail.
 */
public class SuperviseClassBean extends BaseDataT<SuperviseClassBean.DataBean> {

    public static class DataBean {
        private int id;
        private String title;
        private String image;
        private ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean detail;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public ClassListInfoBean.DataBean.CurriculumViewsBean.SuperviseViewBean getDetail() {
            return detail;
        }
    }
}
