/*
 * Binds the shared BaseDataT wrapper to a single FiftyGameMainBaseBean and adds the Parcelable
 * contract; its own constructor and writeToParcel neither read nor write anything, so they stay
 * consistent with each other.
 */
package com.velridex.client.module.fifty;

import android.os.Parcel;
import android.os.Parcelable;

import com.client.ytkorean.library_base.module.BaseDataT;

public class FiftyGameMainBean extends BaseDataT<FiftyGameMainBaseBean> implements Parcelable {

    public FiftyGameMainBean(Parcel in) {

    }

    public static final Creator<FiftyGameMainBean> CREATOR = new Creator<FiftyGameMainBean>() {
        @Override
        public FiftyGameMainBean createFromParcel(Parcel in) {
            return new FiftyGameMainBean(in);
        }

        @Override
        public FiftyGameMainBean[] newArray(int size) {
            return new FiftyGameMainBean[size];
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
