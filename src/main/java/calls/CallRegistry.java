/*
 * Keeps OkHttp calls grouped by a tag string, and both methods hold the instance lock so threads
 * do not race on the map or its lists.
 */
package calls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public final class CallRegistry {
    public final HashMap<String, List<Call>> callsByTag = new HashMap<>();

    public synchronized void addListener(String tag, Call call) {
        // A call without a tag is not tracked.
        if (tag == null) return;
        List<Call> list = callsByTag.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            callsByTag.put(tag, list);
        }
        list.add(call);
    }

    public synchronized void removeListener(String tag, Call call) {
        if (tag == null || call == null) return;
        List<Call> list = callsByTag.get(tag);
        if (list == null) return;
        // Only one occurrence is removed if the same call was added twice.
        list.remove(call);
        // The entry of a tag with no calls left is dropped.
        if (list.isEmpty()) callsByTag.remove(tag);
    }
}
