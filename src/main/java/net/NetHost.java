package net;

import androidx.lifecycle.LifecycleOwner;

/**
 * 网络请求所属的宿主页面：是否存活、取消用的 tag 与生命周期。
 */
public interface NetHost {
    /**
     * 宿主页面是否存活。
     */
    boolean isHostAlive();

    /**
     * 宿主对应的网络请求取消 tag。
     */
    String getCancelTag();

    /** 宿主对应的 {@link LifecycleOwner}。 */
    LifecycleOwner getHostLifecycleOwner();
}
