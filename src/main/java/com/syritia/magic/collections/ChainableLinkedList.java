/*
 * Extends LinkedList with chain methods that forward to the inherited list operations and return
 * this list; LinkedList's own deque methods stay available unchanged.
 */
package com.syritia.magic.collections;

import java.util.Collection;
import java.util.LinkedList;

public class ChainableLinkedList<E> extends LinkedList<E> implements ChainableList<E> {

	private static final long serialVersionUID = 1333935976584183216L;

	public ChainableLinkedList() {
		super();
	}

	public ChainableLinkedList(Collection<? extends E> c) {
		super(c);
	}

	/**
	 * For Integer elements, delete(2) takes this int overload and removes the element at position
	 * 2, not the value 2; an index outside 0 to size()-1 throws IndexOutOfBoundsException.
	 */
	@Override
	public ChainableList<E> delete (int index) {
		remove(index);
		return this;
	}

	@Override
	public ChainableList<E> delete (Object o) {
		remove(o);
		return this;
	}

	@Override
	public ChainableList<E> deleteAll (Collection<?> c) {
		removeAll(c);
		return this;
	}

	@Override
	public ChainableList<E> empty () {
		clear();
		return this;
	}

	@Override
	public ChainableList<E> keepAll (Collection<?> c) {
		retainAll(c);
		return this;
	}

	@Override
	public ChainableList<E> put (E e) {
		add(e);
		return this;
	}

	/**
	 * index may equal size() to append: on [a, b], put(2, c) gives [a, b, c].
	 */
	@Override
	public ChainableList<E> put (int index, E element) {
		add(index, element);
		return this;
	}

	@Override
	public ChainableList<E> putAll (Collection<? extends E> c) {
		addAll(c);
		return this;
	}

	@Override
	public ChainableList<E> putAll (int index, Collection<? extends E> c) {
		addAll(index, c);
		return this;
	}

	@Override
	public ChainableList<E> replace (int index, E element) {
		set(index, element);
		return this;
	}
}
