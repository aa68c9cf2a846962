package header;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

public final class HeaderInflater {

    public static void logInt(int value, String message, String tag) {
        Log.i(tag, message + value);
    }

    public static boolean isEmptyText(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
