// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (the image picker library is not served here).
package com.zhihu.matisse.internal.entity;

/** Where a camera capture would be stored: public or private, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
