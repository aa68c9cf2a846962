/*
 * Describes the screen that issues a request. The callbacks in this package check isHostAlive
 * before acting and report errors through showMessage. The host also supplies a cancel tag, a
 * lifecycle owner and a dialog controller.
 */
package app.request;

import provider.ContextProvider;

import androidx.lifecycle.LifecycleOwner;

/**
 * 一个接口，用于抽象化发起请求的上下文。
 */
@Deprecated
public interface DialogHost {

    @Deprecated
    ContextProvider getDialogController();

    @Deprecated
    void showMessage(String message);

    @Deprecated
    void showMessage(Exception e);

    @Deprecated
    boolean isHostAlive();

    /**
     * 获取用于取消请求的标签。
     *
     * @return 一个用于标识此宿主的标签。
     */
    @Deprecated
    String getCancelTag();

    @Deprecated
    LifecycleOwner getHostLifecycleOwner();
}
