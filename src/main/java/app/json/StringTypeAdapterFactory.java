/*
 * Gson factory that supplies StringTypeAdapter only when the raw requested type is exactly String.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class StringTypeAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // 只处理String类型
        if (type.getRawType() != String.class) {
            // Returning null tells Gson to skip this factory and use the next or built-in adapter
            // for the type.
            return null;
        }
        return (TypeAdapter<T>) new StringTypeAdapter();
    }
}
