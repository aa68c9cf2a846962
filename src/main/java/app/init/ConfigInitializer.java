/*
 * Wires NetKit's static configuration by installing a new RouterLogger and AppUtils, clearing its
 * store and cache and disabling it.
 */
package app.init;

import app.net.RouterLogger;
import app.util.AppUtils;

import net.NetKit;

public final class ConfigInitializer {
    public static volatile boolean initialized;

    public static void init() {
        // Later calls return at once; the flag is set only after every assignment, so it marks a
        // finished setup.
        if (initialized) return;
        RouterLogger logger = new RouterLogger(0);
        AppUtils appUtils = new AppUtils();
        NetKit.prefetchHttp = logger;
        NetKit.engineConfig = appUtils;
        NetKit.store = null;
        NetKit.cache = null;
        NetKit.enabled = false;
        if (NetKit.cache != null) {
            NetKit.cache.enabled = false;
        }
        initialized = true;
    }
}
