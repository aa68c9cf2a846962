/*
 * Marker interface with no methods, implemented by BufferedChannel.
 */
package channels;

public interface Channel<E> {
}
