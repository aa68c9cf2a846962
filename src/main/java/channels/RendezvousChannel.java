/*
 * A BufferedChannel of capacity 0 with the SUSPEND policy.
 */
package channels;

public class RendezvousChannel<E> extends BufferedChannel<E> {
    public RendezvousChannel() {
        super(0, BufferOverflow.SUSPEND);
    }
}
