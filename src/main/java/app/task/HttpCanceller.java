package app.task;

import app.init.ConfigInitializer;

import i6.m_2;
import i6.u_2;

import app.async.e;

import net.NetKit;

@Deprecated
public final class HttpCanceller {
    public static u_2 client;
    /**
     * 取消所有请求：
     * - 取消 HTTP 客户端中排队与执行中的调用；
     * - 网络层已初始化时，取消其全部请求。
     */
    @Deprecated
    public static void cancelAll() {
        if (client != null) {
            m_2 dispatcher = client.b_3;
            synchronized (dispatcher) {
                for (e.a_2 call : dispatcher.b_3) {
                    call.this$0.cancel();
                }
                for (e.a_2 call : dispatcher.c) {
                    call.this$0.cancel();
                }
                for (e call : dispatcher.d) {
                    call.cancel();
                }
            }
        }

        if (ConfigInitializer.initialized) {
            NetKit.cancelAll();
        }


    }

}
