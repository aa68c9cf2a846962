/*
 * A BufferedChannel of capacity Integer.MAX_VALUE with the SUSPEND policy.
 */
package channels;

public class UnlimitedChannel<E> extends BufferedChannel<E> {
    public UnlimitedChannel() {
        super(Integer.MAX_VALUE, BufferOverflow.SUSPEND);
    }
}
