package app.json;

import app.jsonstream.JsonTokenReader;
import app.jsonstream.JsonTokenType;
import app.jsonstream.JsonTokenWriter;

import com.google.gson.x_2;

import java.io.IOException;

public class StringTypeAdapter extends x_2 {
@Override
public Object b(JsonTokenReader in) throws IOException {
    if (in.peek() == JsonTokenType.NULL) {
        in.nextNull();
        return ""; // 如果是 null，就返回空字符串
    }
    return in.nextString(); // 正常读字符串
}
@Override
public void c(JsonTokenWriter out, Object value) throws IOException {
    String s = (String) value;
    if (s == null) {
        out.nullValue(); // 写 null
        return;
    }
    out.value(s);
}
}
