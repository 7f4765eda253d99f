/*
 * Extends PriorityQueue with chain methods that forward to the inherited queue operations and
 * return this queue. Ordering comes from the comparator or natural ordering fixed at construction,
 * and iteration order is not priority order.
 */
package com.syritia.magic.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.SortedSet;

public class ChainablePriorityQueue<E> extends PriorityQueue<E> implements ChainableQueue<E> {

	private static final long serialVersionUID = 8710526319816812491L;

	public ChainablePriorityQueue() {
		super();
	}

	public ChainablePriorityQueue(Collection<? extends E> c) {
		super(c);
	}

	public ChainablePriorityQueue(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * A PriorityQueue or SortedSet source also passes on its comparator, not just its elements.
	 */
	public ChainablePriorityQueue(PriorityQueue<? extends E> c) {
		super(c);
	}

	public ChainablePriorityQueue(int initialCapacity, Comparator<? super E> comparator) {
		super(initialCapacity, comparator);
	}

	public ChainablePriorityQueue(SortedSet<? extends E> c) {
		super(c);
	}

	@Override
	public ChainableQueue<E> delete (Object o) {
		remove(o);
		return this;
	}

	@Override
	public ChainableQueue<E> deleteAll (Collection<?> c) {
		removeAll(c);
		return this;
	}

	@Override
	public ChainableQueue<E> empty () {
		clear();
		return this;
	}

	@Override
	public ChainableQueue<E> keepAll (Collection<?> c) {
		retainAll(c);
		return this;
	}

	@Override
	public ChainableQueue<E> put (E e) {
		add(e);
		return this;
	}

	@Override
	public ChainableQueue<E> putAll (Collection<? extends E> c) {
		addAll(c);
		return this;
	}

	/**
	 * Calls offer, which for PriorityQueue inserts just as put does; a null element throws
	 * NullPointerException.
	 */
	@Override
	public ChainableQueue<E> set (E e) {
		offer(e);
		return this;
	}
}
