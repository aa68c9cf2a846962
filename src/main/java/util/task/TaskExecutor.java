/*
 * Builds one thread pool at construction and exposes it through the static INSTANCE. The core and
 * maximum sizes come from ExecutorConfig. Because the queue is unbounded, extra tasks wait in it
 * rather than starting threads beyond the core size.
 */
package util.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executor.ExecutorConfig;

/**
 * A task executor
 */
public final class TaskExecutor {
    public final ThreadPoolExecutor executor;
    public static final TaskExecutor INSTANCE =
                new TaskExecutor();
    public TaskExecutor() {

        final ExecutorConfig config = ExecutorConfig.INSTANCE;
        TimeUnit TIME_UNIT2 = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> QUEUE = new LinkedBlockingQueue<>();
        int corePoolSize = ExecutorConfig.CORE_POOL_SIZE;
        int MAXIMUM_POOL_SIZE = ExecutorConfig.MAX_POOL_SIZE;
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, MAXIMUM_POOL_SIZE,
                (long)1, TIME_UNIT2, QUEUE);
        // With the one-second keep-alive, even core threads end after a second idle, so an unused
        // pool holds no threads.
        threadPool.allowCoreThreadTimeOut(true);
        this.executor = threadPool;
        final ExecutorConfig.CallbackExecutor configVal = ExecutorConfig.INSTANCE.callbackExecutor;
    }

}
