/*
 * Extends TreeMap with chain methods that forward to put, putAll, clear and remove and return this
 * map, with keys kept sorted by the comparator or natural ordering.
 */
package com.syritia.magic.collections;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ChainableTreeMap<K, V> extends TreeMap<K, V> implements ChainableMap<K, V> {

	private static final long serialVersionUID = -5149064259586289746L;

	public ChainableTreeMap() {
		super();
	}

	public ChainableTreeMap(Comparator<? super K> comparator) {
		super(comparator);
	}

	public ChainableTreeMap(Map<? extends K, ? extends V> m) {
		super(m);
	}

	/**
	 * Taking a SortedMap copies its comparator as well as its entries, unlike the Map overload.
	 */
	public ChainableTreeMap(SortedMap<K, ? extends V> m) {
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
