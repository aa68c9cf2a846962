/*
 * Runnable that hands a stored exception to a BaseCallback's onFailure on whichever thread runs
 * it.
 */
package app.task;

import X3.BaseCallback;

/**
 * mode 0：把异常交给回调。
 */
public final class ResultDispatchTask implements Runnable {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void run() {
        ((BaseCallback)this.primary).onFailure((Exception)this.secondary);
    }

    /**
     * This is the only constructor, so mode is always 0 and run never checks it.
     */
    public ResultDispatchTask(BaseCallback callback, Exception exc) {
        this.mode = 0;
        this.primary = callback;
        this.secondary = exc;
    }
}
