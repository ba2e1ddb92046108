/*
 * Adapter row of view type 5 holding two text strings and an int isSubmit. isSubmit starts at 0
 * and changes only through setIsSubmit.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeSubmitBean implements MultiItemEntity {




    public String desc;//解析
    public String analysis;//问题;
    public int isSubmit;//提交了 或则 查看解析了

    /**
     * The arguments come in the order analysis then desc, the reverse of the field declaration
     * order.
     */
    public PracticeSubmitBean(String analysis, String desc) {
        this.analysis = analysis;
        this.desc = desc;
    }

    /**
     * Fills analysis only and leaves desc null.
     */
    public PracticeSubmitBean(String discInfo) {
        this.analysis = discInfo;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }
}
