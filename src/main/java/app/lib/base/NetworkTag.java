/*
 * Declares no members, so it can serve only as a marker type.
 */
package app.lib.base;

public interface NetworkTag {
}
