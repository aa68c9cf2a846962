/*
 * Turns a response string into an object with NetUtil.strToObjByGson, using either a Class or a
 * Type given at construction.
 */
package com.ixbezo.washsystem.http.callback;

import com.ixbezo.washsystem.http.NetUtil;

import java.lang.reflect.Type;

public abstract class SuperObjectCallback<K> extends SuperCallback<K> {
    public Class<K> clazz;
    public Type type;

    public SuperObjectCallback() {
    }

    public SuperObjectCallback(Type type) {
        this.type = type;
    }

    public SuperObjectCallback(Class<K> clazz) {
        this.clazz = clazz;
    }

    @Override
    public K parseNetworkResponse(String response) throws Exception {
        // The Class wins when set; the no-argument constructor leaves both clazz and type null.
        return clazz == null ? (K) NetUtil.strToObjByGson(type,response) : NetUtil.strToObjByGson(clazz, response);
    }
}
