/*
 * Mutable holder for four padding sides, all starting at 0, with equality, hashing and text form
 * built from every field.
 */
package ui.spinner;

public final class PowerSpinnerPaddings {
    public int top = 0;
    public int start = 0;
    public int end = 0;
    public int bottom = 0;

    public PowerSpinnerPaddings() {
        this(0);
    }

    public PowerSpinnerPaddings(int flags) {
    }

    /**
     * Equal only to another PowerSpinnerPaddings with the same four values; the fields are public
     * and mutable, so changing one after the object is used as a hash key breaks lookups.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PowerSpinnerPaddings)) {
            return false;
        } else {
            PowerSpinnerPaddings paddings = (PowerSpinnerPaddings) other;
            if (this.top != paddings.top) {
                return false;
            } else if (this.start != paddings.start) {
                return false;
            } else if (this.end != paddings.end) {
                return false;
            } else {
                return this.bottom == paddings.bottom;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: top 1, start 2, end 3, bottom 4 gives (1*31+2)*31+3 = 1026, then 1026*31+4 =
        // 31810; large values wrap silently.
        int result = this.top;
        result = (result * 31 + this.start) * 31 + this.end;
        return result * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        return "PowerSpinnerPaddings(top=" + this.top + ", start=" + this.start + ", end=" + this.end + ", bottom=" + this.bottom + ')';
    }
}
