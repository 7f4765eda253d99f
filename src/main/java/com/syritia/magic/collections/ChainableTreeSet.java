/*
 * Extends TreeSet so each chain method forwards to the inherited set operation and returns this
 * set, keeping elements sorted by comparator or natural ordering.
 */
package com.syritia.magic.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

public class ChainableTreeSet<E> extends TreeSet<E> implements ChainableSet<E> {

	private static final long serialVersionUID = -1264466035621291090L;

	public ChainableTreeSet() {
		super();
	}

	/**
	 * Keeps the given sorted set's comparator.
	 */
	public ChainableTreeSet(SortedSet<E> s) {
		super(s);
	}

	public ChainableTreeSet(Collection<? extends E> c) {
		super(c);
	}

	public ChainableTreeSet(Comparator<? super E> comparator) {
		super(comparator);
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
	 * Elements the ordering treats as equal count as duplicates: under a case-insensitive
	 * comparator, put("a").put("A") keeps only "a".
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
