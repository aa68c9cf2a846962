package routing;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.ThreadPoolExecutor;

import router.ArouterCore;

public final class ArouterInitializer {

    /** Loads the route tables generated for the app, running ARouter's work on {@code executor}. */
    public static void init(Context context, ThreadPoolExecutor executor) {
        ARouter.setLogger(ArouterCore.logger);
        ARouter.setExecutor(executor);
        ARouter.init((Application) context.getApplicationContext());
    }
}
