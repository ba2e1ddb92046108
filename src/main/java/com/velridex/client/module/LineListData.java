/*
 * Holds a numeric series in plain public float fields: an upper and lower average bound plus a
 * list of points, each carrying one avg value. The fields have no JSON key annotations and no
 * conversion is done on read or write.
 */
package com.velridex.client.module;

import java.util.List;

public class LineListData {

    public float lineAvgMax;
    public float lineAvgMin;
    public List<DataBean> lineList;

    public float getLineAvgMax() {
        return lineAvgMax;
    }

    public float getLineAvgMin() {
        return lineAvgMin;
    }

    public List<DataBean> getLineList() {
        return lineList;
    }

    public void setLineAvgMax(float lineAvgMax) {
        this.lineAvgMax = lineAvgMax;
    }

    public void setLineAvgMin(float lineAvgMin) {
        this.lineAvgMin = lineAvgMin;
    }

    public void setLineList(List<DataBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * Each point stores only its avg, so its position in lineList is the only order the points
     * have.
     */
    public static class DataBean {

        public float avg;

        public float getAvg() {
            return avg;
        }

        public void setAvg(float avg) {
            this.avg = avg;
        }
    }
}
