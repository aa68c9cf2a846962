/*
 * Supplies connect, read and write timeouts plus a retry flag. The base class returns 5000, 5000
 * and 10000 with no retry. defaultConfig overrides all three timeouts with 2000.
 */
package com.ixbezo.washsystem.http.callback;

public class SuperNetworkConfig {

    //连接超时时间
    public long connectTimeout() {
        return 5000;
    }

    //读取的超时时间
    public long readTimeout() {
        return 5000;
    }

    //写的超时时间
    public long writeTimeout() {
        return 10000;
    }

    public boolean retryOnConnectionFailure(){
        return false;
    }
    /**
     * The values returned here are shorter than those of a plain new SuperNetworkConfig().
     */
    public static SuperNetworkConfig defaultConfig(){
        return new SuperNetworkConfig(){
            @Override
            public long connectTimeout() {
                return 2000;
            }

            @Override
            public long readTimeout() {
                return 2000;
            }

            @Override
            public long writeTimeout() {
                return 2000;
            }

            @Override
            public boolean retryOnConnectionFailure() {
                return false;
            }
        };
    }
}
