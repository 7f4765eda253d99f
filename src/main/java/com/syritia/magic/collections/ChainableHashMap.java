/*
 * Extends HashMap with chain methods that each call the inherited put, putAll, clear or remove and
 * return this map, so edits can be strung together in one expression.
 */
package com.syritia.magic.collections;

import java.util.HashMap;
import java.util.Map;

public class ChainableHashMap<K, V> extends HashMap<K, V> implements ChainableMap<K, V> {

	private static final long serialVersionUID = 3096818779121432230L;

	public ChainableHashMap() {
		super();
	}

	public ChainableHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	public ChainableHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public ChainableHashMap(Map<? extends K, ? extends V> map) {
		super(map);
	}

	/**
	 * The previous value replaced by put is discarded, so add(k, 1).add(k, 2) leaves k mapped to 2
	 * with no sign of the 1.
	 */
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
