/*
 * Holds one lazily built OkHttpClient, shared by requests that carry no custom network config, and
 * lets all of that client's calls be cancelled at once.
 */
package com.ixbezo.washsystem.newnetwork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 提供统一可供使用的Client
 */
public class WebRequestCore {
    public static OkHttpClient client;

    /**
     * Creates the client under the class lock, rechecking inside so that racing callers still get
     * the same instance. callTimeout caps the whole call, including reading the body, at 20 s.
     */
    public static OkHttpClient getCommonClient() {
        if(client == null){
            synchronized (WebRequestCore.class){
                if(client == null){
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    //连接超时
                    builder.connectTimeout(20, TimeUnit.SECONDS)
                            //调用超时
                            .callTimeout(20,TimeUnit.SECONDS)
                            .pingInterval(5,TimeUnit.SECONDS)
                            //读取超时
                            .readTimeout(20, TimeUnit.SECONDS)
                            //写超时
                            .writeTimeout(20,TimeUnit.SECONDS);

                    //连接失败时不自动重试
                    builder.retryOnConnectionFailure(false);
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * Does nothing before the shared client exists. cancelAll stops both queued and running calls,
     * and their enqueue callbacks then receive onFailure.
     */
    public static void cancelAllRequest() {
        if(client == null){return;}
        client.dispatcher().cancelAll();
    }
}
