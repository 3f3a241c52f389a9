/*
 * A production line record that can be passed between Android components as a Parcelable.
 */
package com.peltafen.iotplatform.model.vo.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车间产线
 */
public class WorkShopLineVO implements Parcelable {

    private String id;
    private String name;

    public WorkShopLineVO() {
    }

    public WorkShopLineVO(Parcel in) {
        // Reads must follow the write order in writeToParcel, id first and then name, or the two
        // values would swap.
        id = in.readString();
        name = in.readString();
    }

    /**
     * Parcelable classes must provide this static CREATOR field, which is used to rebuild
     * instances and arrays from a Parcel.
     */
    public static final Creator<WorkShopLineVO> CREATOR = new Creator<WorkShopLineVO>() {
        @Override
        public WorkShopLineVO createFromParcel(Parcel in) {
            return new WorkShopLineVO(in);
        }

        @Override
        public WorkShopLineVO[] newArray(int size) {
            return new WorkShopLineVO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
