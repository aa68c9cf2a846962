/*
 * Small map kept as a list of key-value entries that is scanned linearly, so each lookup, insert
 * and remove costs time proportional to size. Keys and values passed to add or put must be
 * non-null, and keys are compared with equals. count bounds every loop. Removal moves the last
 * entry into the freed slot, so positions can change after a remove.
 */
package com.quatatia.datastructure;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RanArrayMap<K, V> implements ArrayMap<K, V> {
	public final static int DEFAULT_CAPACITY = 10;

	public final ArrayList<RanArrayMap<K, V>.Entry2> entries;

	/**
	 * Number of live entries; add and remove keep it equal to entries.size().
	 */
	public int count;

	public class Entry2 {

		public K key;
		public V value;

		public Entry2(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	public RanArrayMap() {
		this(DEFAULT_CAPACITY);
	}

	public RanArrayMap(int capacity) {
		entries = new ArrayList<Entry2>(capacity);
		count = 0;
	}

	public final void checkKeyValue(K key, V value) {
		if (key == null || value == null)
			throw new IllegalArgumentException("Key/value can't be null");
	}

	@Override
	public V add(K key, V value) {
		checkKeyValue(key, value);
		// An existing key keeps its position and its old value is returned; a new key is appended
		// at the end and null is returned.
		for (int i = 0; i < count; i++) {
			if (entries.get(i).key.equals(key)) {
				V tempV = entries.get(i).value;
				entries.get(i).value = value;
				return tempV;
			}
		}
		entries.add(new Entry2(key, value));
		count++;
		return null;
	}

	@Override
	public boolean containsKey(K key) {
		for (int i = 0; i < count; i++) {
			if (entries.get(i).key.equals(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getKeys() {
		if (count == 0) {
			return "[]";
		} else {
			String result = "[";
			for (int i = 0; i < count - 1; i++) {
				result = result + entries.get(i).key + ", ";
			}
			result = result + entries.get(count - 1).key + "]";
			return result;
		}
	}

	@Override
	public V getValue(K key) {
		// Only this lookup rejects a null key; containsKey scans once, then the loop scans again
		// to fetch the value.
		if (key == null)
			throw new NullPointerException("Key cannot be null");
		else if (containsKey(key)) {
			for (int i = 0; i < count; i++) {
				if (entries.get(i).key.equals(key)) {
					return entries.get(i).value;
				}
			}
		}

		return null;
	}

	@Override
	public int indexOfKey(K key) {
		for (int i = 0; i < count; i++) {
			if (entries.get(i).key.equals(key)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public K keyAt(int i) {
		// Only the upper bound is checked, so a negative index reaches ArrayList.get and throws,
		// while an index at or past count returns null.
		if (i < count)
			return entries.get(i).key;
		else
			return null;
	}

	@Override
	public V put(K key, V value) {
		return add(key, value);
	}

	@Override
	public V remove(K key) {
		if (containsKey(key)) {
			for (int i = 0; i < count; i++) {
				if (entries.get(i).key.equals(key)) {
					V tempV = entries.get(i).value;
					// Copies the last entry into slot i and trims the tail: removing B from
					// [A,B,C] gives [A,C,C], then [A,C], with C now at index 1.
					entries.get(i).value = entries.get(count - 1).value;
					entries.get(i).key = entries.get(count - 1).key;
					entries.get(count - 1).value = null;
					entries.get(count - 1).key = null;
					count--;
					entries.remove(count);
					return tempV;
				}
			}
		}
		return null;
	}

	@Override
	public int size() {
		return count;
	}

	public LinkedHashMap<K, V> toLinkedHashMap() {
		LinkedHashMap<K, V> result = new LinkedHashMap<K, V>();
		for (int i = 0; i < count; i++) {
			result.put(entries.get(i).key, entries.get(i).value);
		}
		return result;
	}

	@Override
	public String toString() {
		if (count == 0) {
			return "{}";
		} else {
			String result = "{";
			for (int i = 0; i < count - 1; i++) {
				result = result + entries.get(i) + ", ";
			}
			result = result + entries.get(count - 1) + "}";
			return result;
		}
	}

	@Override
	public V valueAt(int i) {
		if (i < count)
			return entries.get(i).value;
		else
			return null;
	}
}
