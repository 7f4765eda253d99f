package com.syritia.magic.collections;

import java.util.Collection;
import java.util.List;

/**
 * Chaining variants return this list, so the boolean or element results of the List methods are
 * lost. The List mutators are redeclared deprecated so calls through this type warn.
 */
public interface ChainableList<E> extends List<E> {

	/**
	 * delete(int) removes by index and delete(Object) by equality. For Integer elements, a plain
	 * int literal selects the index form.
	 */
	ChainableList<E> delete (int index);
	ChainableList<E> delete (Object o);
	ChainableList<E> deleteAll (Collection<?> c);
	ChainableList<E> empty ();
	ChainableList<E> keepAll (Collection<?> c);
	ChainableList<E> put (E e);
	ChainableList<E> put (int index, E element);
	ChainableList<E> putAll (Collection<? extends E> c);
	/**
	 * Following the List contract, index == size appends, and a larger index throws
	 * IndexOutOfBoundsException.
	 */
	ChainableList<E> putAll (int index, Collection<? extends E> c);
	ChainableList<E> replace (int index, E element);

	/**
	 * @deprecated use {@link ChainableList#put(Object)}
	 */
	@Deprecated
	boolean add (E e);

	/**
	 * @deprecated use {@link ChainableList#put(int, Object)}
	 */
	@Deprecated
	void add (int index, E element);

	/**
	 * @deprecated use {@link ChainableList#putAll(Collection)}
	 */
	@Deprecated
	boolean addAll (Collection<? extends E> c);

	/**
	 * @deprecated use {@link ChainableList#putAll(int, Collection)}
	 */
	@Deprecated
	boolean addAll (int index, Collection<? extends E> c);

	/**
	 * @deprecated use {@link ChainableList#empty()}
	 */
	@Deprecated
	void clear ();

	/**
	 * @deprecated use {@link ChainableList#delete(int)}
	 */
	@Deprecated
	E remove (int index);

	/**
	 * @deprecated use {@link ChainableList#delete(Object)}
	 */
	@Deprecated
	boolean remove (Object o);

	/**
	 * @deprecated use {@link ChainableList#deleteAll(Collection)}
	 */
	@Deprecated
	boolean removeAll (Collection<?> c);

	/**
	 * @deprecated use {@link ChainableList#keepAll(Collection)}
	 */
	@Deprecated
	boolean retainAll (Collection<?> c);

	/**
	 * @deprecated use {@link ChainableList#replace(int, Object)}
	 */
	@Deprecated
	E set (int index, E element);
}
