/*
 * Declares an empty event type that carries no fields or behavior.
 */
package com.peltafen.iotplatform.model.event;

public class PermissionEvent {
}
