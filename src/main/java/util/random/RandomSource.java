/*
 * Supplies the Random instance that a subclass chooses.
 */
package util.random;

import java.util.Random;

public abstract class RandomSource {

    public abstract Random getRandom();
}
