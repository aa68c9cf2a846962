/*
 * Holds an arithmetic run of ints from first toward last by step, with last snapped to the final
 * value the step actually reaches. The constructor rejects steps of zero or Integer.MIN_VALUE and
 * then computes last through lastElement, which uses a never-negative modulo so negative operands
 * work.
 */
package app.core;

public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            // Rejected because lastElement negates negative steps, and negating Integer.MIN_VALUE
            // overflows.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    public boolean isEmpty() {
        // Example of an empty run: step 2 from 5 to 3 gives last 3, and first 5 is past it.
        return step > 0 ? first > last : first < last;
    }

    /** The last element reached from start by the step, not beyond end. */
    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 0, end 10, step 3 gives differenceModulo 1 and last 9, so the run is
            // 0, 3, 6, 9.
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        // For negative steps the roles flip: start 10, end 0, step -3 gives last 1, the run 10, 7,
        // 4, 1.
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        // Java's % keeps the dividend's sign, so -7 % 3 is -1, which is shifted here to 2.
        return m >= 0 ? m : m + b;
    }
}
