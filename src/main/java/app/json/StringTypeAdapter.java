/*
 * Converts JSON null to an empty string on read but writes Java null as JSON null, so a
 * read-then-write round trip turns null into "".
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {
@Override
public String read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return ""; // 如果是 null，就返回空字符串
    }
    // nextString also accepts a JSON number and returns its text; a boolean, object or array
    // throws IllegalStateException.
    return in.nextString(); // 正常读字符串
}
@Override
public void write(JsonWriter out, String value) throws IOException {
    if (value == null) {
        out.nullValue(); // 写 null
        return;
    }
    out.value(value);
}
}
