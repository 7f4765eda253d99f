/*
 * Extends LinkedHashSet so each chain method forwards to the inherited set operation and returns
 * this set, which iterates in first-insertion order.
 */
package com.syritia.magic.collections;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ChainableLinkedHashSet<E> extends LinkedHashSet<E> implements ChainableSet<E> {

	private static final long serialVersionUID = 1097029102058514858L;

	public ChainableLinkedHashSet() {
		super();
	}

	public ChainableLinkedHashSet(int initialCapacity) {
		super(initialCapacity);
	}

	public ChainableLinkedHashSet(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	/**
	 * Copies c in its iteration order, with later duplicates dropped.
	 */
	public ChainableLinkedHashSet(Collection<? extends E> c) {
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
	 * Re-putting a present element neither adds it nor moves it: put("a").put("b").put("a")
	 * iterates as a, b.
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
