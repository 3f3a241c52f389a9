/*
 * Result codes with user-facing messages; codes are strings and are compared with equals, and only
 * SUCCESS's code marks success in the shown checks.
 */
package app.result;

public enum ResultCode {

    SUCCESS("200", "成功"),
    NET_ERROR("-1", "网络错误，请稍后重试"),
    INNER_ERROR("-2", "内部错误，请稍后重试"),
    UNKNOWN_ERROR("-3", "未知错误，请稍后重试"),
    JSON_SYNTAX_ERROR("-4", "数据格式错误，请稍后重试"),

    TOKEN_ERROR("700", "超时操作，请重试");

    private String code;
    private String msg;

    ResultCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
