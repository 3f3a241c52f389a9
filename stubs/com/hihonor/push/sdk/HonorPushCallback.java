// Stand-in for Honor push's com.hihonor.push.sdk.HonorPushCallback (vendor SDK not served).
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
