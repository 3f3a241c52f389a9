package app.callback;

/**
 * 简单定义一个返回结果为 boolean数据的 回调
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
