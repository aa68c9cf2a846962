/*
 * Provides ARouter's SerializationService, registered at /service/gson, by delegating to the
 * shared Gson from GsonHolder; json2Object parses into a Class and parseObject into a reflective
 * Type, such as a parameterized list.
 */
package com.qr.demo.route;

import app.util3.LogHelper;

import android.content.Context;

import app.json.GsonHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * DESCRIBE：Implementation the SerializationService, to provide serialize and deserialize.
 */
@Route(path = "/service/gson")
public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {

        return GsonHolder.getGson().fromJson(input, clazz);

    }

    @Override
    public String object2Json(Object instance) {
        // Each serialized string is also logged as a warning under the tag JsonServiceImpl.
        String json = GsonHolder.getGson().toJson(instance);
        LogHelper.logWarn("JsonServiceImpl",json);
        return json;
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonHolder.getGson().fromJson(input,clazz);
    }
}
