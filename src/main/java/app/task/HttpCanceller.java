/*
 * Cancels outstanding network work in two places: the queued and running calls of a shared OkHttp
 * client, if one has been assigned, and the network layer's own requests once configuration is
 * initialised.
 */
package app.task;

import app.init.ConfigInitializer;

import okhttp3.OkHttpClient;

import net.NetKit;

@Deprecated
public final class HttpCanceller {
    /**
     * Public and static, so any code may assign it; while it is null, cancelAll skips the client
     * step.
     */
    public static OkHttpClient client;
    /**
     * 取消所有请求：
     * - 取消 HTTP 客户端中排队与执行中的调用；
     * - 网络层已初始化时，取消其全部请求。
     */
    @Deprecated
    public static void cancelAll() {
        if (client != null) {
            client.dispatcher().cancelAll();
        }

        if (ConfigInitializer.initialized) {
            NetKit.cancelAll();
        }


    }

}
