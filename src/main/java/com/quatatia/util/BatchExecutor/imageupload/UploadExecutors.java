/*
 * Holds a shared fixed-size thread pool with named threads for upload work.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadExecutors {

    // 上传图片用 IO 线程池
    public static final ExecutorService ioExecutor =
            new ThreadPoolExecutor(
                    3, 6,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    r -> new Thread(r, "UploadThread")
            );

    /**
     * Returns the one shared instance, so shutting it down affects every caller.
     */
    public static ExecutorService io() {
        return ioExecutor;
    }
}
