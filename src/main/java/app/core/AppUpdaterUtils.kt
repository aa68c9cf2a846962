/*
 * Companion helpers that clamp integers and build IntRange2 and SteppedProgression values.
 */
package app.core

open class AppUpdaterUtils : AppUpdater() {
    companion object {
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // An inverted range throws. Otherwise coerceIn(15, 0, 10) returns 10 and coerceIn(-3,
            // 0, 10) returns 0.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        fun withStep(range: IntRange2, step: Int): SteppedProgression {
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            // The new step keeps the direction of the given range
            return SteppedProgression(range.first, range.last, if (range.step > 0) step else -step)
        }

        fun until(from: Int, to: Int): IntRange2 {
            // to - 1 would overflow for Int.MIN_VALUE, so EMPTY is returned in that case.
            // Otherwise until(0, 3) gives 0..2 with step 1.
            if (to <= Int.MIN_VALUE) return IntRange2.EMPTY
            return IntRange2(from, to - 1, 1)
        }
    }
}
