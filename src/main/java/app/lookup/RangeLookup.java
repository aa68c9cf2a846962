/*
 * Answers date-part lookups from primaryTable: each method packs its index arguments into an array
 * and, when lookups are not disabled and SecurityUtils.matchesState accepts the table with that
 * array, returns one DateParts field. Otherwise the month and day lookups fall back to 1, and the
 * hour and minute lookups fall back to 0.
 */
package app.lookup;

import app.date.DateParts;
import app.security.util.SecurityUtils;

public final class RangeLookup {
    public DateParts primaryTable;
    public DateParts secondaryTable;
    public boolean disabled;
    public boolean cached;

    public final int lookupLevel2(int idxB, int idxAux) {
        if (!disabled && SecurityUtils.matchesState(primaryTable, new int[]{idxB, idxAux})) {
            return primaryTable.day;
        }
        return 1;
    }

    public final int lookupLevel3(int idxB, int idxAux1, int idxAux2) {
        if (!disabled && SecurityUtils.matchesState(primaryTable, new int[]{idxB, idxAux1, idxAux2})) {
            return primaryTable.hour;
        }
        return 0;
    }

    public final int lookupLevel4(int idxB, int idxAux1, int idxAux2, int idxAux3) {
        if (!disabled && SecurityUtils.matchesState(primaryTable, new int[]{idxB, idxAux1, idxAux2, idxAux3})) {
            // Minute lookups add one, so a stored minute of 0 returns 1.
            return primaryTable.minute + 1;
        }
        return 0;
    }

    public final int lookupLevel1(int idxA) {
        if (!disabled && SecurityUtils.matchesState(primaryTable, new int[]{idxA})) {
            return primaryTable.month;
        }
        return 1;
    }
}
