package com.syritia.magic.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Set whose elements are the keys of the map it is given, so it follows that map's rules for
 * nulls, equality and concurrency. The map must be empty.
 */
public class GeneralSetFromMap<E> extends AbstractSet<E> implements Set<E> {

	private final Set<E> keys;

	protected GeneralSetFromMap(Map<E, Boolean> map) {
		this.keys = Collections.newSetFromMap(map);
	}

	@Override
	public boolean add(E e) {
		return keys.add(e);
	}

	@Override
	public boolean remove(Object o) {
		return keys.remove(o);
	}

	@Override
	public boolean contains(Object o) {
		return keys.contains(o);
	}

	@Override
	public void clear() {
		keys.clear();
	}

	@Override
	public int size() {
		return keys.size();
	}

	@Override
	public Iterator<E> iterator() {
		return keys.iterator();
	}
}
