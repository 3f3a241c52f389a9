/*
 * Exposes one process-wide string map that callers read and fill directly.
 */
package app.common;

import java.util.HashMap;

/**
 * 字符串缓冲区
 */
public class StringCache {
    public static final HashMap<String, String> cache = new HashMap<>();
}
