/*
 * Records one file download as an ORMLite row in download_file_info_tab, and the same object can
 * be passed in a Parcel. The string constants name the columns for queries, and downloadStatus
 * holds DOWNLOADING or COMPLETED. getPath builds the local file location from the stored name.
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.peltafen.iotplatform.model.vo.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.util.StorageUtil;

@DatabaseTable(tableName = "download_file_info_tab")
public class DownloadFileVO implements Parcelable {

    /**
     * These are the values stored in downloadStatus; a new object holds 0, so it counts as
     * DOWNLOADING until the status is set.
     */
    public static final int DOWNLOADING = 0;
    public static final int COMPLETED = 1;

    public static final String TABLE_NAME = "download_file_info_tab";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_NAME_FILE_ID = "fileId";
    public static final String FIELD_DOWNLOAD_ID = "downloadId";
    public static final String FIELD_STATUS = "downloadStatus";

    /**
     * ORMLite fills _id when the row is created, so a new object holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String fileId;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String fileUrl;
    @DatabaseField
    private int downloadId;
    @DatabaseField
    private int downloadStatus;

    /**
     * No-argument constructor that ORMLite uses to build objects when it reads rows.
     */
    public DownloadFileVO() {

    }

    public static final Creator<DownloadFileVO> CREATOR = new Creator<DownloadFileVO>() {
        @Override
        public DownloadFileVO createFromParcel(Parcel parcel) {
            return new DownloadFileVO(parcel);
        }

        @Override
        public DownloadFileVO[] newArray(int size) {
            return new DownloadFileVO[size];
        }
    };

    public int getDownloadId() {
        return downloadId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Joins StorageUtil.downloadDir and fileName with a slash, so a directory of /data/dl and a
     * name of a.apk give /data/dl/a.apk; a null fileName gives a path ending in /null.
     */
    public String getPath() {
        return StorageUtil.downloadDir + "/" + fileName;
    }

    public int get_id() {
        return _id;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // _id is written too, so the unparcelled copy still refers to the same database row.
        parcel.writeInt(_id);
        parcel.writeString(fileId);
        parcel.writeString(fileName);
        parcel.writeString(fileUrl);
        parcel.writeInt(downloadId);
        parcel.writeInt(downloadStatus);
    }

    public DownloadFileVO(Parcel parcel) {
        _id = parcel.readInt();
        fileId = parcel.readString();
        fileName = parcel.readString();
        fileUrl = parcel.readString();
        downloadId = parcel.readInt();
        downloadStatus = parcel.readInt();
    }
}
