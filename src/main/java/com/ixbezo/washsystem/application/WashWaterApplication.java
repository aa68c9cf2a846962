/*
 * Application entry point whose onCreate sets up shared process-wide state in a fixed order. It
 * stores the context in static holders, runs configuration, networking and ARouter setup, logs
 * through XLog to a file and two other printers, and on API 28 sets a flag by reflection. It then
 * installs the RxJava error handler and activity tracking. getContext and getSession depend on
 * appContext, so they must not be called before onCreate. init only flips a flag, while the
 * greenDAO session is built on first request and cached.
 */
package com.ixbezo.washsystem.application;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.init.ConfigInitializer;

import app.net.RouterLogger;

import app.tracking.ActivityState;

import app.tracking.ActivityTracker;

import app.util2.AppUtils;

import decor.DecorObserver;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.quatatia.washsystem.db.DaoSession;
import com.quatatia.washsystem.db.VoicePersistDao;
import com.ralvedex.demo.General.SNBCApplication;

import net.NetGlobalHost;

import routing.ArouterInitializer;

import router.ArouterCore;

import router.RouteNavigator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class WashWaterApplication extends SNBCApplication {
    /**
     * Null until onCreate runs; getSession opens the database through it.
     */
    public static Context appContext;

    /**
     * Stays false until init is called; nothing in this class reads it.
     */
    public boolean initialized= false;

    /** Called by SplashPage once the user has agreed to the terms; marks the app initialised. */
    public void init() {
        initialized = true;
    }

    public static Context getContext() {
        return appContext;
    }

    private static DaoSession session;

    /** The greenDAO session over the app's database, opened on first use. */
    public static synchronized DaoSession getSession() {
        // Built once and reused. The method is synchronized so that two threads calling it first
        // at the same time cannot create two sessions.
        if (session == null) {
            Database db = new StandardDatabase(appContext.openOrCreateDatabase("wash.db", MODE_PRIVATE, null));
            // The true argument means the table is created only if it is missing, so reopening an
            // existing database does not fail.
            VoicePersistDao.createTable(db, true);
            HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigs = new HashMap<>();
            // Only VoicePersistDao is registered, so this session serves that DAO alone.
            daoConfigs.put(VoicePersistDao.class, new DaoConfig(db, VoicePersistDao.class));
            // Session identity scope caches loaded entities by key, so repeated loads return the
            // same object.
            session = new DaoSession(db, IdentityScopeType.Session, daoConfigs);
        }
        return session;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        // Publishes the application and its context to static holders before any other
        // initialisation runs.
        AppUpdater.application = this;
        appContext = getApplicationContext();
        getApplicationContext();

        ConfigInitializer.init();

        // The network host singleton is created here only when onCreate runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            NetGlobalHost.getInstance();
        }

        // ARouter initialization
        if (!RouteNavigator.hasInit) {
            RouterLogger logger = ArouterCore.logger;
            RouteNavigator.routeLogger = logger;
            logger.info("ARouter::", "ARouter init start.");
            // Holds the ArouterCore class lock while the context, executor-based initialisation,
            // ready flag and main-thread Handler are set together.
            synchronized (ArouterCore.class) {
                ArouterCore.context = this;
                ArouterInitializer.init(this, ArouterCore.executor);
                logger.info("ARouter::", "ARouter init success!");
                ArouterCore.ready = true;
                Looper mainLooper = Looper.getMainLooper();
                ArouterCore.mainHandler = new Handler(mainLooper);
            }
            RouteNavigator.hasInit = true;
            if (RouteNavigator.hasInit) {
                // Resolves the interceptor service by navigating to its route path, which works
                // only once initialisation has completed.
                ArouterCore.interceptorService = (InterceptorService) RouteNavigator.getInstance()
                        .build("/arouter/service/interceptor").navigation();
            }
            logger.info("ARouter::", "ARouter init over.");
        }

        // Forces the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        // getExternalFilesDir returns null when external storage is unavailable, so the code falls
        // back to the same subdirectory in internal storage.
        File root = this.getExternalFilesDir(CipherUtil.decodeXorUtf8(
                new byte[]{82,78,85,81}));
        if(root == null){
            root = new File(this.getFilesDir(), CipherUtil.decodeXorUtf8(
                    new byte[]{82,78,85,81}));
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        File logFile = new File(root,  CipherUtil.decodeXorUtf8(
                new byte[]{92,121,102}));
        // A file over 3 * 1024 * 1024 = 3,145,728 bytes is deleted at startup, and the warning is
        // logged only if the delete succeeded.
        if(logFile.exists() && logFile.length() > 3 * 1024 * 1024){
            if(logFile.delete()) {
                XLog.w(
                        CipherUtil.decodeXorUtf8(
                                new byte[]{92,121,102}),
                        CipherUtil.decodeXorUtf8(
                                new byte[]{15}));
            }
        }
        // Border, thread info and stack trace are turned off so each log line stays plain.
        LogConfiguration config = new LogConfiguration.Builder()
                .tag(CipherUtil.decodeXorUtf8(
                        new byte[]{95,73,5,59}))
                .disableBorder()
                .disableThreadInfo()
                .disableStackTrace()
                .build();

        // ChangelessFileNameGenerator keeps one fixed file name in root on every run rather than
        // rotating names.
        FilePrinter printer = new FilePrinter.Builder(root.getPath())
                .fileNameGenerator(new ChangelessFileNameGenerator(CipherUtil.decodeXorUtf8(
                        new byte[]{106,105,28,100})))
                .build();
        // Every XLog call goes to three printers in turn: AppUpdater.log, the file printer and
        // AppUtils.log. The method references adapt those log methods to Printer.
        Printer[] printers = {new AppUpdater()::log, printer, new AppUtils()::log};
        XLog.init(config, printers);

        // Android 9.0 反射技术
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            try {
                Class clazz = Class.forName(CipherUtil.decodeXorUtf8(
                        new byte[]{115,24,5,59,49,0,18,29,0,92,21,11,11,12,31,25,23,75,11,13,28,
                                18,0,19,7,75,92,16,0,93,22,0,91,84,17,25,16,87,66,84,76,26,5,22,6,
                                14,79,20,87,21,17,6,80,28,19,124,49,52,10,22,12,77,46,17,14,13,16,
                                12,8,35,17,9,12,65,0,54,21,0,12,59,19,26,111,23,13,13,29,28,40,29,
                                14,12,59,19,26}));
                Method staticMethod = clazz.getDeclaredMethod(
                        CipherUtil.decodeXorUtf8(
                                new byte[]{115,35,19,89,56,3,40,21,31,92,31,25}));
                staticMethod.setAccessible(true);
                Object instance = staticMethod.invoke(null);
                Field flagField = clazz.getDeclaredField(
                        CipherUtil.decodeXorUtf8(
                                new byte[]{115,41,23,31,59,9,35,18}));
                flagField.setAccessible(true);
                // Any failure, such as a missing class or member, is swallowed so that startup
                // continues.
                flagField.setBoolean(instance, true);
            } catch (Throwable ignore) {
            }
        }

        // Errors that RxJava cannot deliver are shown as a message instead of being rethrown by
        // RxJava's default handling.
        RxJavaPlugins.setErrorHandler(new ErrorToastConsumer());

        // A fresh observer with empty collections is installed and the activity list is cleared
        // before tracking is registered, so tracking starts from an empty state.
        DecorObserver observer = new DecorObserver();
        observer.entries = new ArrayList<>();
        observer.lookup = new HashMap<>();
        observer.extras = new HashMap<>();
        ActivityState.observer = observer;
        ActivityState.activities.clear();
        this.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
