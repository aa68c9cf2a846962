/*
 * Static router state: a logger and a pool executor created at class load, plus fields that are
 * assigned later.
 */
package router;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import java.util.concurrent.ThreadPoolExecutor;

import app.net.RouterLogger;

/** The router's shared state, set up by the application at start. */
public final class ArouterCore {
    public static final RouterLogger logger = new RouterLogger();
    public static final ThreadPoolExecutor executor = DefaultPoolExecutor.getInstance();
    /**
     * Volatile so a value written on one thread is seen by other threads; interceptorService has
     * no such guarantee.
     */
    public static volatile Context context;
    public static volatile boolean ready;
    public static volatile Handler mainHandler;
    public static InterceptorService interceptorService;
}
