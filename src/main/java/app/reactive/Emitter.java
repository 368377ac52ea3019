/*
 * Marker interface for a typed emitter; it declares no methods.
 */
package app.reactive;

public interface Emitter<T> {
}
