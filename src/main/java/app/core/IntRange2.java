/*
 * Closed integer range built on IntProgression, compared by value over its bounds. All empty
 * ranges are equal and hash to -1. Other ranges compare and hash by first and last only, ignoring
 * step.
 */
package app.core;

public final class IntRange2 extends IntProgression implements ClosedRange {
    /**
     * Because 1 is greater than 0, this instance is empty.
     */
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange2) {
            if (isEmpty() && ((IntRange2) other).isEmpty()) {
                return true;
            }
            IntRange2 intRange2 = (IntRange2) other;
            if (!(this.first == intRange2.first && this.last == intRange2.last)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final Comparable getStart() {
        return first;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }

        // For 2..5, this gives 5 + 62 = 67.
        return last + (first * 31);
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append("..");
        builder.append(last);
        return builder.toString();
    }

    public IntRange2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
