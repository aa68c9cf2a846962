/*
 * Holds the default channel capacity of 64 in a nested class.
 */
package channels;

public final class ChannelConstants {

    public static final class ChannelDefaults {
        public static final int defaultCapacity = 64;
    }
}
