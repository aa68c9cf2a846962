/*
 * Overflow policies that a BufferedChannel stores next to its capacity.
 */
package channels;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
