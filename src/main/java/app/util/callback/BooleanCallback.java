/*
 * Callback that delivers a single boolean result through onResult.
 */
package app.util.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
