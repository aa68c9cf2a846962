/*
 * Creates one SecureRandom when the class is initialized, then discards it.
 */
package app.crypto;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    static {
        new SecureRandom();
    }
}
