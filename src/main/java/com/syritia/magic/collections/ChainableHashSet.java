/*
 * Extends HashSet so each chain method runs the inherited add, addAll, remove, removeAll,
 * retainAll or clear and returns this set for further calls.
 */
package com.syritia.magic.collections;

import java.util.Collection;
import java.util.HashSet;

public class ChainableHashSet<E> extends HashSet<E> implements ChainableSet<E> {

	private static final long serialVersionUID = 1739405319127405977L;

	public ChainableHashSet() {
		super();
	}

	public ChainableHashSet(int initialCapacity) {
		super(initialCapacity);
	}

	public ChainableHashSet(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public ChainableHashSet(Collection<? extends E> c) {
		super(c);
	}

	@Override
	public ChainableSet<E> delete (Object o) {
		remove(o);
		return this;
	}

	@Override
	public ChainableSet<E> deleteAll (Collection<?> c) {
		removeAll(c);
		return this;
	}

	@Override
	public ChainableSet<E> empty () {
		clear();
		return this;
	}

	@Override
	public ChainableSet<E> keepAll (Collection<?> c) {
		retainAll(c);
		return this;
	}

	/**
	 * The boolean from add is dropped: put("x").put("x") leaves one element and gives no hint that
	 * the second call changed nothing.
	 */
	@Override
	public ChainableSet<E> put (E e) {
		add(e);
		return this;
	}

	@Override
	public ChainableSet<E> putAll (Collection<? extends E> c) {
		addAll(c);
		return this;
	}
}
