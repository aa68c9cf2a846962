package app.security.util;

import app.date.DateParts;
import app.util2.SessionState;

public final class SecurityUtils {
    private SecurityUtils() {
    }

    /** Whether the date's leading fields (year, month, day, hour) equal the given values, as many as given. */
    public static boolean matchesState(DateParts date, int[] values) {
        switch (values.length) {
            case 1:
                return date.year == values[0];
            case 2:
                return date.year == values[0] && date.month == values[1];
            case 3:
                return date.year == values[0] && date.month == values[1] && date.day == values[2];
            case 4:
                return date.year == values[0] && date.month == values[1] && date.day == values[2] && date.hour == values[3];
            default:
                return false;
        }
    }

    /** A scanned code as the scanner hands it on: the code itself is the label. */
    public static SessionState parseCode(String code) {
        SessionState state = new SessionState(0);
        String text = code == null ? "" : code.trim();
        state.label = text;
        state.tag = "";
        state.hint = "";
        state.value = "";
        state.suffix = "";
        return state;
    }
}
