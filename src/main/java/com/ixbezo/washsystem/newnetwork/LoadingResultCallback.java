/*
 * Carries a raw result string from SuperWebServiceTask to the caller's SuperCallback, first hiding
 * the loading indicator when a controller is bound. On success, the callback's analysis decides
 * whether the call succeeded. Only then, and only when the task's cache option is on, does the raw
 * string go to the WebCacheCallBack. On error, the exception is forwarded instead. In both paths
 * onAfter runs last, with the task's request info.
 */
package com.ixbezo.washsystem.newnetwork;

import com.ixbezo.washsystem.http.callback.RawStringSuperCallback;
import com.ixbezo.washsystem.http.callback.SuperCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.util.Deliver;

public class LoadingResultCallback extends RawStringSuperCallback {
    /**
     * Read only through the static accessors of SuperWebServiceTask, to get the request info and
     * cache option.
     */
    public final SuperWebServiceTask outerTask;
    public final DialogControllerable controllerable;
    public final String tag;
    public final SuperCallback callback;
    public final WebCacheCallBack back;

    public LoadingResultCallback(SuperWebServiceTask superWebServiceTask, DialogControllerable controllerable, String tag, SuperCallback callback, WebCacheCallBack callBack) {
        super();
        this.outerTask = superWebServiceTask;
        this.controllerable = controllerable;
        this.tag = tag;
        this.callback = callback;
        this.back = callBack;
    }

    @Override
    public void onError(Exception exception) {
        // 没有绑定界面时无需隐藏加载动画
        if(controllerable != null){
            Deliver.getDeliver().post(new DismissLoadingOnErrorRunnable(LoadingResultCallback.this));
        }
        if(callback != null){
            callback.onError(exception);
        }
        if(callback != null){
            callback.onAfter(SuperWebServiceTask.getRequestInfo(outerTask),null);
        }
    }

    @Override
    public void onResponse(String result) {
        if(controllerable != null){
            Deliver.getDeliver().post(new DismissLoadingOnResponseRunnable(LoadingResultCallback.this));

        }
        try {
            // analysis receives the unwrapped result and the method name, and its true return
            // gates the cache hand-off. Any exception thrown while analysing or caching is printed
            // and swallowed, so the onAfter call below still runs.
            if(callback != null && callback.analysis(result, SuperWebServiceTask.getRequestInfo(outerTask).getMethod())){
                if(SuperWebServiceTask.getCacheOption(outerTask)!= null && SuperWebServiceTask.getCacheOption(outerTask).isCache()){
                    if(back != null) {
                        back.onRawStringResponse(result);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(callback != null){
            callback.onAfter(SuperWebServiceTask.getRequestInfo(outerTask),null);
        }
    }
}
