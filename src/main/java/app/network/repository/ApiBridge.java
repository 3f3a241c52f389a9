/*
 * Declares no members; ResponseHolder implements it as a marker type.
 */
package app.network.repository;

public interface ApiBridge {
}
