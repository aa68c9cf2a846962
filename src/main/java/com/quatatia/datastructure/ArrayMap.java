/*
 * Contract for a key-value map whose entries can also be read by position, through keyAt and
 * valueAt with indexes below size.
 */
package com.quatatia.datastructure;

public interface ArrayMap<K, V> {

	public K keyAt(int i);
	public V valueAt(int i);
	public int indexOfKey(K key);
	public V getValue(K key);
	public boolean containsKey(K key);

	public V add(K key, V value);
	public V put(K key, V value);

	public V remove(K key);

	public int size();

	public String getKeys();
	public String toString();

}
