/*
 * Extends LinkedHashMap with chain methods that forward to put, putAll, clear and remove and
 * return this map, keeping the entry order LinkedHashMap maintains.
 */
package com.syritia.magic.collections;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChainableLinkedHashMap<K, V> extends LinkedHashMap<K, V> implements ChainableMap<K, V> {

	private static final long serialVersionUID = 2675560530772758255L;

	public ChainableLinkedHashMap() {
		super();
	}

	public ChainableLinkedHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	public ChainableLinkedHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	/**
	 * With accessOrder true, lookups and add on an existing key move that entry to the end of
	 * iteration; with false, order is insertion order and re-adding a key keeps its place.
	 */
	public ChainableLinkedHashMap(int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	public ChainableLinkedHashMap(Map<? extends K, ? extends V> m) {
		super(m);
	}

	@Override
	public ChainableMap<K, V> add (K k, V v) {
		put(k, v);
		return this;
	}

	@Override
	public ChainableMap<K, V> addAll (Map<? extends K, ? extends V> m) {
		putAll(m);
		return this;
	}

	@Override
	public ChainableMap<K, V> empty () {
		clear();
		return this;
	}

	@Override
	public ChainableMap<K, V> delete (Object k) {
		remove(k);
		return this;
	}
}
