package app.init;

import app.net.RouterLogger;
import app.security.util.SecurityUtils;
import app.util.AppUtils;

import com.ixbezo.washsystem.network.NetworkConfig;

import net.NetKit;

public final class ConfigInitializer {
    public static volatile boolean initialized;

    public static void init() {
        if (initialized) return;
        RouterLogger logger = new RouterLogger(0);
        AppUtils appUtils = new AppUtils();
        SecurityUtils securityUtils = new SecurityUtils();
        NetKit.logger = logger;
        NetKit.appUtils = appUtils;
        NetKit.securityUtils = securityUtils;
        NetKit.listener = null;
        NetKit.monitor = null;
        NetKit.parser = new NetworkConfig.DefaultParser();
        NetKit.monitor = null;
        NetKit.debug = false;
        if (NetKit.monitor != null) {
            NetKit.monitor.enabled = false;
        }
        initialized = true;
    }
}
