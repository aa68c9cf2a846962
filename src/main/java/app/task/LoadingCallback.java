/*
 * Wraps a business ResponseCallback so that a loading indicator is dismissed when a request
 * finishes. Both outcomes post the dismissal to the main thread through a weak reference to the
 * view. They then forward to the wrapped callback only if the request's lifecycle owner is not
 * destroyed. RequestHelper.requestWithLoading creates it with the same tag it uses when showing
 * the indicator.
 */
package app.task;

import app.crypto.CipherUtil;
import app.net.NetUtils;


import java.lang.ref.WeakReference;

import X3.BaseCallback;
import callback.ResponseCallback;

import provider.ContextProvider;

/**
 * 带加载框的回调包装：结束时在主线程隐藏加载框，页面未销毁时再转发给业务回调。
 */
public final class LoadingCallback extends BaseCallback<Object> {

    /**
     * Weak, so a pending request does not keep the loading view alive; it is null when no view was
     * supplied, and then no dismissal is posted.
     */
    public final WeakReference viewRef;
    public final ResponseCallback callback;
    public final RequestHelper helper;
    public final String loadingTag;

    public LoadingCallback(RequestHelper requestHelper, WeakReference weakReference, String str, ResponseCallback responseCallback) {
        this.helper = requestHelper;
        this.viewRef = weakReference;
        this.loadingTag = str;
        this.callback = responseCallback;
    }

    @Override
    public final void onFailure(Exception error) {
        // 在主线程隐藏加载框
        if (this.viewRef != null) {
            NetUtils.getMainHandler().post(new Runnable() {
                @Override
                public final void run() {
                    ContextProvider loadingView = (ContextProvider)viewRef.get();
                    if(loadingView!=null) {
                        loadingView.dismissLoading(loadingTag);
                    }
                }
            });
        }
        // Once the owner is DESTROYED the error is dropped, so a finished page never receives it.
        if(!RequestHelper.isOwnerDestroyed(this.helper, this.helper.params)) {
            // An error whose message equals this decoded constant is swallowed silently; a null
            // message never equals it, so that error is forwarded.
            if (!CipherUtil.decodeXorUtf8(new byte[]{}).equals(error.getMessage())) {
                if (this.callback != null) {
                    this.callback.onError(error);
                }
            }
        }
    }

    @Override
    public final void onResult(String str) {
        // 在主线程隐藏加载框
        if (this.viewRef != null) {
            NetUtils.getMainHandler().post(new Runnable() {
                @Override
                public final void run() {
                    ContextProvider loadingView = (ContextProvider)viewRef.get();
                    if(loadingView!=null) {
                        loadingView.dismissLoading(loadingTag);
                    }
                }
            });
        }
        if(!RequestHelper.isOwnerDestroyed(this.helper, this.helper.params)) {
            if (this.callback != null) {
                try {
                    // The key passed with the body comes from the helper's params. Exceptions
                    // thrown by the business handler are printed and swallowed, so they do not
                    // propagate out of onResult.
                    this.callback.onSuccess(str, this.helper.params.requestKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
