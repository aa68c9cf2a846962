/*
 * Gson adapter for strings that reads a JSON null as an empty string, while a Java null is still
 * written out as JSON null.
 */
package com.ixbezo.washsystem.network.listener;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {

	@Override
	public String read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			// The null token has to be consumed before returning, or the reader would stay on it.
			reader.nextNull();
			return "";
		}
		return reader.nextString();
	}

	@Override
	public void write(JsonWriter writer, String value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.value(value);
	}
}
