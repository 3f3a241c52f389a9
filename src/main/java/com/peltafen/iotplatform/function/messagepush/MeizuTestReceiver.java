/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.peltafen.iotplatform.function.messagepush;

public class MeizuTestReceiver {
}
