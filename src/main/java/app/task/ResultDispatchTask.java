package app.task;

import app.fullscreen.PreviewPage;

import X3.BaseCallback;

/**
 * mode 0：把异常交给回调；mode 1：把尺寸数组交给预览页的 MagicalView。
 */
public final class ResultDispatchTask implements Runnable {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((BaseCallback)this.primary).onFailure((Exception)this.secondary);
                return;
            default:
                ((PreviewPage)this.secondary).magicalView.k(((int[])this.primary)[0], ((int[])this.primary)[1]);
                return;
        }
    }

    public ResultDispatchTask(BaseCallback callback, Exception exc) {
        this.mode = 0;
        this.primary = callback;
        this.secondary = exc;
    }

    public ResultDispatchTask(PreviewPage previewPage, int[] sizes) {
        this.mode = 1;
        this.secondary = previewPage;
        this.primary = sizes;
    }
}
