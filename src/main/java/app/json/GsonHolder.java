/*
 * Lazily builds one shared Gson whose StringTypeAdapterFactory reads JSON null strings as empty
 * strings. It offers parse helpers for BaseResult and for any given Type, each called under a lock
 * on GsonHolder.class.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;

import java.lang.reflect.Type;

/**
 * Gson 的懒加载单例包装。
 */
@Deprecated
public final class GsonHolder {

    /** 单例缓存。 */
    public static Gson gson;

    /** 懒加载创建带 String 适配器的实例。 */
    @Deprecated
    public static Gson getGson() {
        if (gson == null) {
            synchronized (Gson.class) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // With this factory every String value goes through StringTypeAdapter, so JSON
                // null becomes "" when read.
                gsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory<Object>());
                gson = gsonBuilder.create();
            }
        }
        return gson;
    }

    /**
     * 按 BaseResult 解析 JSON；String 字段经 StringTypeAdapterFactory 处理，{@code null} 读为空串。
     */
    @Deprecated
    public static BaseResult parseResult(final String json) {
        synchronized (GsonHolder.class) {
            // Gson returns null when json is null or empty, so callers must check the result;
            // malformed JSON throws JsonSyntaxException.
            return (BaseResult) getGson().fromJson(
                    json,
                    TypeToken.get(BaseResult.class).getType()
            );
        }
    }

    @Deprecated
    public static Object fromJson(final String json, Type type) {
        synchronized (GsonHolder.class) {
            // The result is typed as Object; callers cast it to the type they passed.
            return getGson().fromJson(json, type);
        }
    }
}
