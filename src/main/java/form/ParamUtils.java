package form;

import android.widget.TextView;

import java.util.Map;

public final class ParamUtils {

    /** Puts the trimmed text of {@code view} into {@code params} under {@code key}. */
    public static void putText(TextView view, Map params, String key) {
        params.put(key, view.getText().toString().trim());
    }
}
