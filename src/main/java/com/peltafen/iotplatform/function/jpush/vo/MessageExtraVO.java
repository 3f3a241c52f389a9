/*
 * Holds the content URL of a push message, readable only through its getter.
 */
package com.peltafen.iotplatform.function.jpush.vo;

/**
 * 推送通知的附加字段（notificationExtras）
 */
public class MessageExtraVO {

    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }
}
