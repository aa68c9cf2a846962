/*
 * IntProgression subclass that adds nothing; construction still goes through the parent's step
 * checks.
 */
package app.core;

public final class SteppedProgression extends IntProgression {
    public SteppedProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
