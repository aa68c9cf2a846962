/*
 * Parses JSON text into objects through the shared Gson instance, either by Class or by a
 * reflective Type.
 */
package com.ixbezo.washsystem.http;

import com.ixbezo.washsystem.network.listener.GsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

public class NetUtil {


    public static <T> T strToObjByGson(Class<T> clazz, String json) throws IOException {
        return GsonParser.getGson().fromJson(json, clazz);
    }

    /**
     * Use this overload for parameterized targets such as a list of entities, because a Class
     * cannot carry type arguments.
     */
    public static <T> T strToObjByGson(Type t, String json) throws IOException {
        return GsonParser.getGson().fromJson(json, t);
    }

}
