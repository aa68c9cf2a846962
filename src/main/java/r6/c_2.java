package r6;

import D5.s_2;
import D5.w_2;

import i6.u_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

public final class c_2 {
    public static final CopyOnWriteArraySet<Logger> a = new CopyOnWriteArraySet<>();
    public static final Map<String, String> b;
    static {
        Map linkedHashMap = new LinkedHashMap();
        Package pkg = u_2.class.getPackage();
        String name = pkg != null ? pkg.getName() : null;
        if (name != null) {
            linkedHashMap.put(name, "OkHttp");
        }

        linkedHashMap.put(u_2.class.getName(), "");
        linkedHashMap.put(p6.d.class.getName(), "");
        linkedHashMap.put(l6.e.class.getName(), "okhttp.TaskRunner");
        linkedHashMap.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");


        int i = linkedHashMap.size();
        b = i != 0 ? (i != 1 ? new LinkedHashMap(linkedHashMap) : w_2.U(linkedHashMap)) : s_2.b;
    }
}
