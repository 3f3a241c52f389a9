/*
 * Glide URL whose cache key drops everything after the last '?' for OSS URLs without
 * x-oss-process, so different query strings share one cache entry.
 */
package app.util;

import b.s.BaseTools;

import com.bumptech.glide.load.model.GlideUrl;

public class OssUrlCleaner extends GlideUrl {

    public OssUrlCleaner(String url) {
        super(url);
    }

    // 阿里云OSS地址（不含x-oss-process时）去掉最后一个?之后的参数
    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        if (BaseTools.isNotEmpty(url) && url.contains("?") && url.contains(".aliyuncs.") && !url.contains("x-oss-process")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        return url;
    }
}
