package app.json;

import com.google.gson.e;
import com.google.gson.f_2;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;

import java.lang.reflect.Type;

/**
 * Gson 的懒加载单例包装。
 */
@Deprecated
public final class GsonHolder {

    /** 单例缓存。 */
    public static e gson;

    /** 懒加载创建带 String 适配器的实例。 */
    @Deprecated
    public static e getGson() {
        if (gson == null) {
            synchronized (e.class) {
                f_2 gsonBuilder = new f_2();
                gsonBuilder.e_3.add(new StringTypeAdapterFactory<Object>());
                gson = new e(gsonBuilder);
            }
        }
        return gson;
    }

    /**
     * 按 BaseResult 解析 JSON；String 字段经 StringTypeAdapterFactory 处理，{@code null} 读为空串。
     */
    @Deprecated
    public static Object parseResult(final String json) {
        synchronized (GsonHolder.class) {
            return getGson().a(
                    json,
                    TypeToken.get(BaseResult.class)
            );
        }
    }

    @Deprecated
    public static Object fromJson(final String json, Type type) {
        synchronized (GsonHolder.class) {
            return getGson().b(json, type);
        }
    }
}
