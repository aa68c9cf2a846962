/*
 * Builds, once at class load, a table that maps java.util.logging logger names to short tags. It
 * also holds a concurrent set for recording loggers that have already been set up.
 */
package r6;

import kotlin.collections.MapsKt;

import okhttp3.OkHttpClient;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

public final class AndroidLog {
    public static final CopyOnWriteArraySet<Logger> configuredLoggers = new CopyOnWriteArraySet<>();
    public static final Map<String, String> knownLoggers;
    static {
        Map linkedHashMap = new LinkedHashMap();
        Package pkg = OkHttpClient.class.getPackage();
        // getPackage can return null, so the package-wide OkHttp tag is added only when a name
        // exists.
        String name = pkg != null ? pkg.getName() : null;
        if (name != null) {
            linkedHashMap.put(name, "OkHttp");
        }

        linkedHashMap.put(OkHttpClient.class.getName(), "");
        linkedHashMap.put(Http2.class.getName(), "");
        linkedHashMap.put(TaskRunner.class.getName(), "okhttp.TaskRunner");
        linkedHashMap.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");


        // Copied into a read-only map that keeps the insertion order above.
        knownLoggers = MapsKt.toMap(linkedHashMap);
    }
}
