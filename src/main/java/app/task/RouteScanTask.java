/*
 * Runnable with two jobs chosen by the constructor. Mode 0 shows a loading view for a
 * RequestHelper. Mode 1 lists the class names in one dex or zip file that start with a routes
 * package prefix and adds them to a shared set. The untyped fields partner, target and text are
 * reused per mode, and each private method casts them to what its constructor stored. In mode 1
 * the latch is counted down in finally, so a waiter is released even when loading fails.
 */
package app.task;

import android.util.Log;

import dalvik.system.DexFile;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import provider.ContextProvider;

/**
 * mode 0：显示加载框；mode 1：扫描 dex 文件中的 ARouter 路由类。
 */
public final class RouteScanTask implements Runnable {
    public final int mode;
    public final Object partner;
    public final Object target;
    public final String text;

    private final void showLoading() {
        // A cleared reference means the view was collected, and nothing is shown.
        ContextProvider loadingView = (ContextProvider)((WeakReference) this.target).get();
        if(loadingView!=null) {
            loadingView.showLoading(((RequestHelper) this.partner).params.requestKey, this.text);
        }
    }

    private final void scanDex() {
        String className;
        DexFile loaded;
        CountDownLatch countDownLatch = (CountDownLatch) this.partner;
        String path = this.text;
        DexFile dexFile = null;
        try {
            // Paths ending in .zip go through DexFile.loadDex with an output path of the input
            // path plus .tmp; any other path is opened directly.
            if (path.endsWith(".zip")) {
                loaded = DexFile.loadDex(path, path + ".tmp", 0);
                dexFile = loaded;
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    className = entries.nextElement();
                    // Matching is by prefix only, so classes in subpackages are collected too.
                    if (className.startsWith("com.alibaba.android.arouter.routes")) {
                        ((HashSet)this.target).add(className);
                    }
                }
            } else {
                loaded = new DexFile(path);
                dexFile = loaded;
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    className = entries.nextElement();
                    if (className.startsWith("com.alibaba.android.arouter.routes")) {
                        ((HashSet)this.target).add(className);
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and not rethrown; names already added before the failure
            // stay in the set.
            Log.e("ARouter", "Scan map file in dex files made error.", e);
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (Throwable ignored) {
                }
            }
            countDownLatch.countDown();
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                showLoading();
                return;
            // Any mode other than 0 scans, which covers the 1 set by the second constructor.
            default:
                scanDex();
                return;
        }
    }

    public RouteScanTask(RequestHelper requestHelper, WeakReference weakReference, String str) {
        this.mode = 0;
        this.partner = requestHelper;
        this.target = weakReference;
        this.text = str;
    }

    public RouteScanTask(String str, HashSet hashSet, CountDownLatch countDownLatch) {
        this.mode = 1;
        this.text = str;
        this.target = hashSet;
        this.partner = countDownLatch;
    }
}
