/*
 * Pairs each result outcome with a string status code and a message to show the user. "200" means
 * success, the negative codes cover network, internal, unknown and data-format failures, and "700"
 * covers a timed-out operation.
 */
package app.data.result;

/**
 * 返回状态码
 */

public enum ResultCode {

    SUCCESS("200", "成功"),
    NET_ERROR("-1", "网络错误，请稍后重试"),
    INNER_ERROR("-2", "内部错误，请稍后重试"),
    UNKNOWN_ERROR("-3", "未知错误，请稍后重试"),
    JSON_SYNTAX_ERROR("-4", "数据格式错误，请稍后重试"),
    TOKEN_ERROR("700", "超时操作，请重试");


    /* Field Def */
    public String code;
    public String msg;


    /* Method Def */
    ResultCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


}
