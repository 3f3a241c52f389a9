/*
 * Turns digest bytes into lowercase hex. Masking with 0xff makes a negative byte print as two
 * digits, for example -1 gives ff.
 */
package app.util;

/**
 * MD5 摘要转十六进制字符串
 */
public class Md5Util {

    public static String toHexString(byte[] bytes) { // 每个字节两位小写十六进制
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
