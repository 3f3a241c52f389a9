/*
 * Holds one home-page message and passes it between Android components as a Parcelable. Six string
 * fields are written to a Parcel in a fixed order, and the Parcel constructor, called by CREATOR,
 * reads them back in that same order. A shared static map turns the message type code into a
 * drawable id for the icon. equals and hashCode compare the same seven fields.
 */
package com.peltafen.iotplatform.model.vo.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltafen.iotplatform.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @description 首页消息类
 */
public class HomeMessageVO implements Parcelable {

  // 消息类型:图标资源 Map
  public static Map<String, Integer> MESSAGE_TYPE_AND_ICON_ID_MAP = new HashMap<>();

  static {
    // Keys are the type codes as strings, so a type of "3" finds xiaoxi_dianliang. The map is
    // public, static and mutable, so an entry added at runtime changes getIconId for every
    // instance.
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("1", R.drawable.xiaoxi_gaojing);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("2", R.drawable.xiaoxi_weixian);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("3", R.drawable.xiaoxi_dianliang);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("4", R.drawable.xiaoxi_baojing);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("5", R.drawable.xiaoxi_warn);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("6", R.drawable.xiaoxi_error);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("7", R.drawable.xiaoxi_fault);
    MESSAGE_TYPE_AND_ICON_ID_MAP.put("8", R.drawable.xiaoxi_other);
  }

  public String total; // 总条目

  public String createTime; // 消息的创建时间

  public String title; // 消息的标题

  public String url; // 消息的链接

  public String type; // 消息的类型

  public String typeName; // 消息类型名称

  public String wd;
  /**
   * This field is not parcelled, is not part of equals or hashCode, and has no setter.
   */
  public String iconUrl; // 消息图标的链接

  public HomeMessageVO() {
    super();
  }

  /**
   * 从 Parcel 中读取数据创建对象 (url 不参与序列化)
   */
  public HomeMessageVO(Parcel in) {
    // Each read matches writeToParcel one for one. iconUrl also stays null in the rebuilt object.
    total = in.readString();
    createTime = in.readString();
    title = in.readString();
    type = in.readString();
    typeName = in.readString();
    wd = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // 注意顺序
    dest.writeString(total);
    dest.writeString(createTime);
    dest.writeString(title);
    dest.writeString(type);
    dest.writeString(typeName);
    dest.writeString(wd);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Android finds this public static field by name when it rebuilds instances from a Parcel.
   */
  public static final Creator<HomeMessageVO> CREATOR = new Creator<HomeMessageVO>() {
    @Override
    public HomeMessageVO createFromParcel(Parcel in) {
      // 实例化对象并返回
      return new HomeMessageVO(in);
    }

    @Override
    public HomeMessageVO[] newArray(int size) {
      return new HomeMessageVO[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The classes must match exactly, so a subclass instance never equals a HomeMessageVO.
    if ((o == null) || (HomeMessageVO.class != o.getClass())) {
      return false;
    }
    HomeMessageVO that = (HomeMessageVO) o;
    return Objects.equals(total, that.total)
        && Objects.equals(createTime, that.createTime)
        && Objects.equals(title, that.title)
        && Objects.equals(type, that.type)
        && Objects.equals(typeName, that.typeName)
        && Objects.equals(wd, that.wd)
        && Objects.equals(url, that.url);
  }

  public String getCreateTime() {
    return createTime;
  }

  public int getIconId() {
    // HashMap allows a null key, so a null or unknown type such as "9" falls back to xiaoxi_other,
    // the same icon that type "8" maps to.
    if (MESSAGE_TYPE_AND_ICON_ID_MAP.get(type) == null) {
      return R.drawable.xiaoxi_other;
    }
    return MESSAGE_TYPE_AND_ICON_ID_MAP.get(type);
  }

  public String getTitle() {
    return title;
  }

  public String getTotal() {
    return total;
  }

  public String getType() {
    return type;
  }

  public String getTypeName() {
    return typeName;
  }

  public String getUrl() {
    return url;
  }

  public String getWd() {
    return wd;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public int hashCode() {
    // This hashes the seven fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(total, createTime, title, type, typeName, wd, url);
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setWd(String wd) {
    this.wd = wd;
  }
}
