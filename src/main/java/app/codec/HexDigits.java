/*
 * Lowercase hexadecimal digit characters, indexed by the values 0 to 15.
 */
package app.codec;

public final class HexDigits {
    public static final char[] HEX_DIGIT_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
