/*
 * A read-only notice item holding a link, title, type name and creation time, all stored as
 * strings with no parsing here.
 */
package com.peltafen.iotplatform.model.vo.home;

/**
 * 发现页的通知/新闻
 */
public class NoticeVO {

    private String url;
    private String title;
    private String typeName;
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }
}
