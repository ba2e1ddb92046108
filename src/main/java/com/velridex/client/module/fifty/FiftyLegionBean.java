/*
 * Gson-mapped list response whose entries describe legions: each DataBean holds display strings
 * such as name, icons and a background image, integer lock and status values, the gcId that groups
 * it, and an exercise type. DataBean also implements MultiItemEntity, so a multi-type list adapter
 * can pick a row layout from itemType. itemType is the one field with no @SerializedName
 * annotation, and its initializer supplies the default.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FiftyLegionBean extends BaseDataT<List<FiftyLegionBean.DataBean>> implements Serializable {

    /**
     * Named values for the outer class; DataBean.exerciseType is a plain int and nothing here
     * checks it against them, so any value the server sends is stored as is.
     */
    public static final int EXERCISE_TYPE_SINGLE_TONE = 1;
    public static final int EXERCISE_TYPE_MULTIPLE_TONE = 2;

    public static class DataBean implements Serializable, MultiItemEntity {

        /**
         * Row kinds returned by getItemType; every parsed entry is TYPE_NORMAL unless the JSON
         * carries an itemType key or setItemType is called afterwards.
         */
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_STANDING = 1;

        public int itemType = TYPE_NORMAL;
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "ikon")
        public String ikon;
        @SerializedName(value = "unIkon")
        public String unIkon;
        @SerializedName(value = "backImg")
        public String backImg;
        @SerializedName(value = "typeInfo")
        public String typeInfo;
        @SerializedName(value = "isLock")
        public int isLock;
        @SerializedName(value = "status")
        public int status;
        @SerializedName(value = "gcId")
        public String gcId;
        @SerializedName(value = "exerciseType")
        public int exerciseType;

        public String getBackImg() {
            return backImg;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public String getGcId() {
            return gcId;
        }

        public String getId() {
            return id;
        }

        public String getIkon() {
            return ikon;
        }

        public int getIsLock() {
            return isLock;
        }

        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeInfo() {
            return typeInfo;
        }

        public String getUnIkon() {
            return unIkon;
        }

        /**
         * Treats only the value 1 as locked: 0, 2 or a missing key (default 0) all give false,
         * while getIsLock still returns the raw int.
         */
        public boolean isLock() {
            return isLock == 1;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public void setGcId(String gcId) {
            this.gcId = gcId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIkon(String ikon) {
            this.ikon = ikon;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeInfo(String typeInfo) {
            this.typeInfo = typeInfo;
        }

        public void setUnIkon(String unIkon) {
            this.unIkon = unIkon;
        }
    }
}
