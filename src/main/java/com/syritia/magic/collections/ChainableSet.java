package com.syritia.magic.collections;

import java.util.Collection;
import java.util.Set;

/**
 * Chaining variants return this set, so the booleans saying whether the set changed are lost. The
 * Set mutators are redeclared deprecated so calls through this type warn.
 */
public interface ChainableSet<E> extends Set<E> {

	ChainableSet<E> delete (Object o);
	ChainableSet<E> deleteAll (Collection<?> c);
	ChainableSet<E> empty ();
	ChainableSet<E> keepAll (Collection<?> c);
	ChainableSet<E> put (E e);
	ChainableSet<E> putAll (Collection<? extends E> c);

	/**
	 * @deprecated use {@link ChainableSet#put(Object)}
	 */
	@Deprecated
	boolean add (E e);

	/**
	 * @deprecated use {@link ChainableSet#putAll(Collection)}
	 */
	@Deprecated
	boolean addAll (Collection<? extends E> c);

	/**
	 * @deprecated use {@link ChainableSet#empty()}
	 */
	@Deprecated
	void clear ();

	/**
	 * @deprecated use {@link ChainableSet#delete(Object)}
	 */
	@Deprecated
	boolean remove (Object o);

	/**
	 * @deprecated use {@link ChainableSet#deleteAll(Collection)}
	 */
	@Deprecated
	boolean removeAll (Collection<?> c);

	/**
	 * @deprecated use {@link ChainableSet#keepAll(Collection)}
	 */
	@Deprecated
	boolean retainAll (Collection<?> c);
}
