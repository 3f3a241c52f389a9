/*
 * Declares a class whose static initializer runs once, at class initialization, and reads the
 * class's own name.
 */
package com.peltafen.iotplatform.function.messagepush;

public class MipushTestActivity {
    static {
        MipushTestActivity.class.getName();
    }
}
