/*
 * Carries an upgrade check result (version code, version name, url and detail text, all strings)
 * so it can be passed between Android components in a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR routes unparcelling to that constructor.
 * Only the four fields declared in this class are written to the Parcel.
 */
package com.peltafen.iotplatform.model.api.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltafen.baselibrary.model.BaseResponse;

public class AppUpgradeResponse extends BaseResponse implements Parcelable {

    private String versionCode;
    private String versionName;
    private String url;
    private String detail;

    /**
     * Empty constructor for building the object before the setters fill it; the Parcel constructor
     * below is the other way to create one.
     */
    public AppUpgradeResponse() {

    }

    public static final Creator<AppUpgradeResponse> CREATOR =
            new Creator<AppUpgradeResponse>() {
                @Override
                public AppUpgradeResponse createFromParcel(Parcel parcel) {
                    return new AppUpgradeResponse(parcel);
                }

                @Override
                public AppUpgradeResponse[] newArray(int size) {
                    return new AppUpgradeResponse[size];
                }
            };

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in the order versionCode, versionName, url, detail, and the
        // constructor reads them in that order, so a new field must be added at the same place in
        // both.
        parcel.writeString(versionCode);
        parcel.writeString(versionName);
        parcel.writeString(url);
        parcel.writeString(detail);
    }

    public AppUpgradeResponse(Parcel parcel) {
        versionCode = parcel.readString();
        versionName = parcel.readString();
        url = parcel.readString();
        detail = parcel.readString();
    }
}
