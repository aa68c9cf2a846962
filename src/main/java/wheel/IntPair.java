/*
 * Immutable holder for two int values, first and second, set once in the constructor.
 */
package wheel;

/**
 * 不可变的轻量整数二元组。
 */
public final class IntPair {

        public final int first;
        public final int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
