/*
 * Immutable wrapper around one object value, set once at construction.
 */
package app.core;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
