/*
 * Binds the shared BaseDataT wrapper to a list of FiftyGameMainBaseBean entries and declares it
 * Parcelable, with a Parcel constructor and writeToParcel that both handle no data, keeping them
 * in step.
 */
package com.velridex.client.module.fifty;

import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class FiftyGameMainListBean extends BaseDataT<List<FiftyGameMainBaseBean>> implements Parcelable {

    public FiftyGameMainListBean(Parcel in) {

    }

    /**
     * Static CREATOR that Android looks up by name when rebuilding this type from a Parcel.
     */
    public static final Creator<FiftyGameMainListBean> CREATOR = new Creator<FiftyGameMainListBean>() {
        @Override
        public FiftyGameMainListBean createFromParcel(Parcel in) {
            return new FiftyGameMainListBean(in);
        }

        @Override
        public FiftyGameMainListBean[] newArray(int size) {
            return new FiftyGameMainListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
