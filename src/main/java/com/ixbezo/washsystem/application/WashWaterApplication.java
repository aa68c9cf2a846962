package com.ixbezo.washsystem.application;

import applog.AppLogPrinter;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.init.ConfigInitializer;

import app.net.RouterLogger;

import printing.PrinterGroup;

import app.security.util.ActivityStack;

import app.tracking.ActivityState;

import app.tracking.ActivityTracker;

import util.AppUtils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.ralvedex.demo.General.SNBCApplication;

import platform.InternalLogger;

import logging.LogPrinter;

import fileprinter.XLogPrinter;

import policy.FilePolicy;

import net.NetGlobalHost;

import routing.ArouterInitializer;

import naming.FileNameGen;

import observe.DecorObserver;

import router.ArouterCore;

import router.RouteNavigator;

import util.task.CallbackAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import logkit.XLogConfig;
import logkit.XLogGlobal;
import logkit.XLogHolder;

import errors.ExceptionHandlerHolder;

public class WashWaterApplication extends SNBCApplication {
    public static Context appContext;

    public boolean initialized= false;

    @Override
    public final void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        AppUpdater.application = this;
        appContext = getApplicationContext();
        getApplicationContext();

        ConfigInitializer.init();

        if (Looper.myLooper() == Looper.getMainLooper()) {
            NetGlobalHost.getInstance();
        }

        // ARouter initialization
        if (!RouteNavigator.hasInit) {
            RouterLogger logger = ArouterCore.logger;
            RouteNavigator.routeLogger = logger;
            logger.info("ARouter::", "ARouter init start.");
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
                ArouterCore.interceptorService = (InterceptorService) RouteNavigator.getInstance()
                        .build("/arouter/service/interceptor").navigation();
            }
            logger.info("ARouter::", "ARouter init over.");
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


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
        if(logFile.exists() && logFile.length() > 3 * 1024 * 1024){
            if(logFile.delete()) {
                XLogHolder.backupLog(
                        CipherUtil.decodeXorUtf8(
                                new byte[]{92,121,102}),
                        CipherUtil.decodeXorUtf8(
                                new byte[]{15}));
            }
        }
        XLogConfig.XLogConfigBuilder configBuilder = new XLogConfig.XLogConfigBuilder();
        configBuilder.tag = "X-LOG";
        configBuilder.tag = CipherUtil.decodeXorUtf8(
                new byte[]{95,73,5,59});
        configBuilder.enableBorder = false;
        configBuilder.enableThread = false;
        configBuilder.enableStack = false;
        XLogConfig config = configBuilder.build();

        XLogPrinter.XLogPrinterBuilder printerBuilder = new XLogPrinter.XLogPrinterBuilder();
        printerBuilder.path = root.getPath();
        printerBuilder.nameCallback = new CallbackAdapter(CipherUtil.decodeXorUtf8(
                new byte[]{106,105,28,100}), 13);
        // fill in defaults for parts that were not set
        if (printerBuilder.policyCallback == null) {
            FilePolicy policy = new FilePolicy();
            CallbackAdapter policyCallback = new CallbackAdapter(12);
            policyCallback.target = policy;
            printerBuilder.policyCallback = policyCallback;
        }
        if (printerBuilder.encoder == null) {
            printerBuilder.encoder = new AppUtils();
        }
        if (printerBuilder.stack == null) {
            printerBuilder.stack = new ActivityStack();
        }
        if (printerBuilder.fileNameGen == null) {
            printerBuilder.fileNameGen = new FileNameGen();
        }
        XLogPrinter printer = new XLogPrinter(printerBuilder);
        LogPrinter[] printers = {new AppUpdater(), printer, new AppLogPrinter()};

        if (XLogHolder.started) {
            InternalLogger.instance.log("XLog is already initialized, do not initialize again");
        }
        XLogHolder.started = true;
        XLogHolder.config = config;
        PrinterGroup printerGroup = new PrinterGroup(5);
        printerGroup.printers = printers;
        XLogHolder.printer = printerGroup;
        XLogGlobal global = new XLogGlobal();
        global.config = config;
        global.printer = printerGroup;
        XLogHolder.global = global;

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
                flagField.setBoolean(instance, true);
            } catch (Throwable ignore) {
            }
        }

        ExceptionHandlerHolder.errorConsumer = new ErrorToastConsumer();

        DecorObserver previous = ActivityState.current;
        DecorObserver observer = new DecorObserver();
        new ArrayList<>();
        observer.entries = new ArrayList<>();
        observer.lookup = new HashMap<>();
        observer.extras = new HashMap<>();
        ActivityState.current = observer;
        ActivityState.history.clear();
        this.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
