/*
 * A BufferedChannel of capacity 1 with the DROP_OLDEST policy.
 */
package channels;

public class ConflatedChannel<E> extends BufferedChannel<E> {
    public ConflatedChannel() {
        super(1, BufferOverflow.DROP_OLDEST);
    }
}
