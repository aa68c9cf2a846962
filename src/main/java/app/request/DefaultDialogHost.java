/*
 * Fallback DialogHost for requests that have no host of their own. It is a lazily created shared
 * instance that serves as its own permanently resumed lifecycle owner. It always reports itself
 * alive, offers no dialog controller, and sends messages to the log instead of the UI.
 */
package app.request;

import app.util3.LogHelper;

import app.crypto.CipherUtil;

import provider.ContextProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 默认的 DialogHost 实现。
 * <p>
 * 全局单例，生命周期始终处于 RESUMED 状态。
 */
@Deprecated
public final class DefaultDialogHost implements DialogHost, LifecycleOwner {

    /**
     * Filled by the first getInstance call and never cleared in this class.
     */
    public static DefaultDialogHost instance;

    public final LifecycleRegistry lifecycleRegistry;

    public DefaultDialogHost() {
        // createUnsafe skips LifecycleRegistry's main-thread checks, so the state can be set from
        // whichever thread creates the instance.
        lifecycleRegistry = LifecycleRegistry.createUnsafe(this);
        // Nothing here moves the state after this, so work bound to this owner is never stopped by
        // a lifecycle event from it.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * 获取 DefaultDialogHost 的单例实例。
     *
     * @return DefaultDialogHost 的实例。
     */
    @Deprecated
    public static DefaultDialogHost getInstance() {
        if (instance == null) {
            instance = new DefaultDialogHost();
        }
        return instance;
    }

    @NonNull
    @Override
    @Deprecated
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Deprecated
    @Override
    public LifecycleOwner getHostLifecycleOwner() {
        // 对于一个单例，返回自身作为其存在的“宿主”。
        return this;
    }

    @Deprecated
    @Override
    public ContextProvider getDialogController() {
        // 默认实现不提供 DialogController。
        return null;
    }

    @Deprecated
    @Override
    public void showMessage(String message) {
        // Messages are written as log warnings rather than shown to the user.
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + message);
    }

    @Deprecated
    @Override
    public void showMessage(Exception e) {
        // Only the exception's message is logged, not its stack trace; a null message is appended
        // as the text "null".
        LogHelper.logError(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage());
    }

    @Deprecated
    @Override
    public boolean isHostAlive() {
        // 作为单例，它总是“存活”的。
        return true;
    }

    @Deprecated
    @Override
    public String getCancelTag() {
        // 返回固定的取消标签
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }
}
