/*
 * Empty generic interface with the single type parameter R.
 */
package app.core;

public interface Function<R> {
}
