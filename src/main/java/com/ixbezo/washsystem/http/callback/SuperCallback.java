/*
 * Base for network callbacks, with empty hooks for before, after and progress stages. Subclasses
 * supply parsing and the response and error handlers. analysis reads the shared result header
 * before parsing and decides whether the handlers run at all.
 */
package com.ixbezo.washsystem.http.callback;

import com.ixbezo.washsystem.entity.AutoLoginWhenOutDate;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.http.NetUtil;
import com.ixbezo.washsystem.http.RequestInfo;

import org.greenrobot.eventbus.EventBus;

public abstract class SuperCallback<T> {

    public void onBeforeThread(RequestInfo requestInfo) {
    }

    public void onBefore(RequestInfo requestInfo) {
    }
    public void onAfter(RequestInfo requestInfo, Object res) {
    }
    public abstract T parseNetworkResponse(String response) throws Exception;

    public abstract void onError(Exception response) ;

    public abstract void onResponse(T response) ;

    public void inProgress(float progress) {
    }

    /**
     * Reads res as BaseResult first. An out-of-date login posts AutoLoginWhenOutDate with tag and
     * returns false without calling onResponse or onError. Otherwise onResponse runs even for an
     * unsuccessful result, and the return value reports isSuccess. Any exception, including one
     * thrown inside onResponse, goes to onError and returns false.
     */
    public boolean analysis(String res, String tag){
        try {

            BaseResult baseResult = NetUtil.strToObjByGson(BaseResult.class, res);
            if ( baseResult.result.isLoginOutDate() ) {
                //秘钥过期时发送事件，交由订阅方处理
                EventBus.getDefault().post(new AutoLoginWhenOutDate(tag));
                return false;
            }
            T data = parseNetworkResponse(res);
            onResponse(data);
            return  baseResult.result.isSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
        return false;
    }
    /**
     * Shared no-op callback: it parses every response to null and ignores both the result and any
     * error.
     */
    public static SuperCallback CALLBACK_DEFAULT = new SuperCallback() {

        @Override
        public void onError(Exception response) {

        }

        @Override
        public Object parseNetworkResponse(String response) {
            return null;
        }

        @Override
        public void onResponse(Object response) {

        }
    };
}
