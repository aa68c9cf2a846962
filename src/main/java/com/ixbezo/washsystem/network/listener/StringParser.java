/*
 * Contract for turning a source string into an instance of a given class.
 */
package com.ixbezo.washsystem.network.listener;

public interface StringParser {
	public  <T> T strToObject(String src, Class<T> cls);
}
