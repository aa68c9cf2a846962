/*
 * Turns JSON text into objects through one shared Gson instance whose String fields go through
 * StringNullAdapter, and holds the GsonParser class lock around each parse.
 */
package com.ixbezo.washsystem.network.listener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonParser implements StringParser {

	public static Gson gson = null;
	/**
	 * Builds the shared instance on first use while holding the Gson class lock, then hands back
	 * the cached instance on later calls.
	 */
	public static Gson getGson(){
		if (gson == null) {
			synchronized (Gson.class) {
				gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
			}
		}
		return gson;
	}

	/**
	 * Takes a reflect Type rather than a Class, so generic targets such as typed lists can be
	 * parsed.
	 */
	public <T> T strToObjectWithType(String src, Type type) {
		synchronized (GsonParser.class) {
			return getGson().fromJson(src, type);
		}
	}

	@Override
	public <T> T strToObject(String src, Class<T> cls) {
		synchronized (GsonParser.class) {
			return getGson().fromJson(src, cls);
		}
	}

}
