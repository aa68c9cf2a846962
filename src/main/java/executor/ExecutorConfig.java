package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Pool sizes of the task executor and the executor that delivers callbacks on the main thread.
 */
public final class ExecutorConfig {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final ExecutorConfig INSTANCE = new ExecutorConfig();

    public final CallbackExecutor callbackExecutor = new CallbackExecutor();

    private ExecutorConfig() {
    }

    /** Runs each command on the main thread. */
    public static final class CallbackExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
