package app.json;

import com.google.gson.e;
import com.google.gson.reflect.TypeToken;
import com.google.gson.x_2;
import com.google.gson.y_2;

public class StringTypeAdapterFactory<T> implements y_2 {
    @Override
    public <T> x_2<T> a(e gson, TypeToken<T> type) {
        // 只处理String类型
        if (type.getRawType() != String.class) {
            return null;
        }
        return (x_2<T>) new StringTypeAdapter();
    }
}
