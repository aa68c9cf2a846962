/*
 * Small list and text helpers: a membership test, a varargs-to-ArrayList builder and a
 * null-tolerant string comparison.
 */
package J1;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionUtils {

    public static boolean contains(List list, Object item) {
        return list.contains(item);
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        // Sized to the number of items, so adding them never has to grow the list.
        ArrayList<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    public static boolean textEquals(String first, String second) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(first, second);
    }
}
