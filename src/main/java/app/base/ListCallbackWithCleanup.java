package app.base;

import app.util3.MediaUtils;

import app.request.HttpRequester;

import com.ixbezo.washsystem.ui.defective.ClassListCopier;

import java.util.List;

public final class ListCallbackWithCleanup implements HttpRequester.ListCallback<Object> {
    public final BaseDataFragment.ListCallback callback;
    public final MediaUtils cleanup;

    public ListCallbackWithCleanup(BaseDataFragment.ListCallback callback, MediaUtils cleanup) {
        this.callback = callback;
        this.cleanup = cleanup;
    }

    @Override
    public final void onError(Exception e) {
        if (cleanup != null) {
            ClassListCopier batchTask = (ClassListCopier) cleanup.task;
            if (batchTask != null) {
                batchTask.run();
            }
        }
    }

    @Override
    public final void onFinish() {
        if (callback != null)
            callback.onComplete();
    }

    @Override
    public final void onList(List<Object> bzResult) {
        if (callback != null)
            callback.onSuccess(bzResult);
    }
}
