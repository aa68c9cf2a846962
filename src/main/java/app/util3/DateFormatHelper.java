/*
 * Sets an ICU DateFormat to capitalize its output as standalone text, outside any sentence.
 */
package app.util3;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;

public final class DateFormatHelper {
    public static void setStandaloneCapitalization(DateFormat format) {
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }
}
