/*
 * Describes one function menu entry with its image source, and the entry can be passed in a
 * Parcel. imgPath holds either a path string or an int resource id. writeToParcel writes a marker
 * byte before it so the Parcel constructor knows which read to use, and that marker is what ends
 * up in imgType. The constructor's reads must mirror the write order exactly, or every later field
 * shifts.
 */
package com.peltafen.iotplatform.model.vo.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleVO implements Parcelable {

    private String id;
    private String itemName;
    private String itemcode;
    private String menu_type;
    private String orders;
    private String allowRight;
    private String isUse;
    private String url;

    /**
     * Set from the marker byte when unparcelling (0 for a string or null path, 1 for an int);
     * writeToParcel does not write this field but derives the marker from imgPath.
     */
    private byte imgType;
    private Object imgPath;

    /**
     * Empty constructor for building entries before the setters fill them.
     */
    public ModuleVO() {
    }

    public static final Creator<ModuleVO> CREATOR = new Creator<ModuleVO>() {

        @Override
        public ModuleVO createFromParcel(Parcel parcel) {
            return new ModuleVO(parcel);
        }

        @Override
        public ModuleVO[] newArray(int size) {
            return new ModuleVO[size];
        }
    };

    public String getAllowRight() {
        return allowRight;
    }

    public String getId() {
        return id;
    }

    public Object getImgPath() {
        return imgPath;
    }

    public byte getImgType() {
        return imgType;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * getItemcod and setItemcod read and write the same itemcode field as getItemcode and
     * setItemcode.
     */
    public String getItemcod() {
        return itemcode;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public String getOrders() {
        return orders;
    }

    public String getUrl() {
        return url;
    }

    public void setAllowRight(String allowRight) {
        this.allowRight = allowRight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(Object imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgType(byte imgType) {
        this.imgType = imgType;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemcod(String itemcode) {
        this.itemcode = itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(itemName);
        parcel.writeString(itemcode);
        // The write order is id, itemName, itemcode, orders, the image marker and value, url,
        // menu_type, allowRight, isUse, and the constructor below follows it.
        parcel.writeString(orders);
        // type marker: 0 = path string (or none), 1 = resource id
        if (imgPath == null || imgPath instanceof String) {
            parcel.writeByte((byte) 0);
            // A null path is written as a null string and comes back as null under marker 0.
            parcel.writeString((String) imgPath);
        } else {
            // Anything that is not a String or null gets unboxed as an Integer here. imgPath must
            // therefore be null, a String or an Integer.
            parcel.writeByte((byte) 1);
            parcel.writeInt((int) imgPath);
        }
        parcel.writeString(url);
        parcel.writeString(menu_type);
        parcel.writeString(allowRight);
        parcel.writeString(isUse);
    }

    public ModuleVO(Parcel parcel) {
        id = parcel.readString();
        itemName = parcel.readString();
        itemcode = parcel.readString();
        orders = parcel.readString();
        imgType = parcel.readByte();
        // Any marker other than 0 is read as an int, so the value arrives boxed as an Integer in
        // imgPath.
        if (imgType == 0) {
            imgPath = parcel.readString();
        } else {
            imgPath = parcel.readInt();
        }
        url = parcel.readString();
        menu_type = parcel.readString();
        allowRight = parcel.readString();
        isUse = parcel.readString();
    }
}
