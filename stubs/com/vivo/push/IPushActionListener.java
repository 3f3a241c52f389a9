// Stand-in for Vivo push's com.vivo.push.IPushActionListener (vendor SDK not served).
package com.vivo.push;

public interface IPushActionListener {

    /** state 0 = success, otherwise an error state. */
    void onStateChanged(int state);
}
