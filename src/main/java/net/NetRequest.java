/*
 * Immutable request description built from a Builder. The Builder rejects a null host or an empty
 * method and collects key/value pairs into an insertion-ordered header map. The request copies the
 * builder's settings, falls back to AdapterRefreshCallback.DEFAULT when no cache strategy is set,
 * and derives its own cache key.
 */
package net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NetRequest {
    public final NetHost host;
    public final String method;
    public final String url;
    public final LinkedHashMap<String, String> headers;
    public final String tag;
    public final boolean retryOnFailure;
    public final boolean forceRefresh;
    public final String cacheKey;
    public final AdapterRefreshCallback cacheStrategy;

    public NetRequest(Builder b) {
        this.host = b.host;
        this.method = b.method;
        // The builder's map is shared, not copied, so later additions through the builder also
        // change this request's headers.
        this.headers = b.headers;
        this.retryOnFailure = b.retryOnFailure;
        this.url = b.url;
        this.cacheStrategy = b.cacheStrategy == null
                ? AdapterRefreshCallback.DEFAULT : b.cacheStrategy;
        // The key is the method plus the hex of System.nanoTime(), so two requests to the same url
        // still get different keys; for example, GET at nanoTime 255 gives GET_ff.
        this.cacheKey = method + "_" + Long.toHexString(System.nanoTime());
        this.tag = b.tag;
        this.forceRefresh = b.forceRefresh;
    }

    public static final class Builder {
        public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        public final NetHost host;
        public final String method;
        public String url;
        public String tag;
        public boolean forceRefresh;
        /**
         * Retry is on unless the caller turns it off.
         */
        public boolean retryOnFailure = true;
        public AdapterRefreshCallback cacheStrategy;

        public Builder(NetHost host, String method) {
            if (host == null) {
                throw new IllegalArgumentException("NetHost 不能为空：请求必须知道自己属于哪个页面");
            }
            if (method == null || method.length() == 0) {
                throw new IllegalArgumentException("method 不能为空");
            }
            this.host = host;
            this.method = method;
        }

        /**
         * A null map is ignored. Entries with a null or empty key are skipped, a null value is
         * stored as an empty string, and other values go through String.valueOf. A repeated key
         * overwrites the earlier value in its original position, and a non-String key fails the
         * cast with ClassCastException. Example: {a=1, ""=2, b=null} adds a="1" and b="".
         */
        public final void addParams(Map map) {
            if (map == null) return;
            for (Map.Entry e : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) e.getKey();
                Object value = e.getValue();
                if (key == null || key.length() <= 0) continue;
                headers.put(key, value == null ? "" : String.valueOf(value));
            }
        }
    }
}
