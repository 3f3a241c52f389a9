/*
 * Marker interface with no methods; ApiRepositoryImpl implements it.
 */
package app.core.base.api;

public interface ApiRepository {
}
