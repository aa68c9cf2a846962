/*
 * Holds a channel's capacity and overflow policy, and rejects a negative capacity when it is
 * built; the subclasses use 0, 1 and Integer.MAX_VALUE.
 */
package channels;

public class BufferedChannel<E> implements Channel<E> {
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public BufferedChannel(int capacity, BufferOverflow onBufferOverflow) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Invalid channel capacity: " + capacity + ", should be >=0");
        }
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
