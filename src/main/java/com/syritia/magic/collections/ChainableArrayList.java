/*
 * Wraps ArrayList so each mutating call returns the list itself, letting calls be chained: new
 * ChainableArrayList<String>().put("a").put(0, "b") yields [b, a]. Each chain method forwards to
 * the matching inherited ArrayList method and drops its boolean or removed-element result.
 */
package com.syritia.magic.collections;

import java.util.ArrayList;
import java.util.Collection;

public class ChainableArrayList<E> extends ArrayList<E> implements ChainableList<E> {

	private static final long serialVersionUID = 5031944061235319887L;

	public ChainableArrayList() {
		super();
	}

	public ChainableArrayList(int initialCapacity) {
		super(initialCapacity);
	}

	public ChainableArrayList(Collection<? extends E> c) {
		super(c);
	}

	/**
	 * With Integer elements, delete(1) binds to this int overload and removes position 1, not the
	 * value 1; an out-of-range index throws IndexOutOfBoundsException.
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
