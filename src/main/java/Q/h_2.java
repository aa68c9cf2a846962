/*
 * Generic one-method interface whose a receives a single value of type T.
 */
package Q;

public interface h_2<T> {
    void a(T resource);
}
