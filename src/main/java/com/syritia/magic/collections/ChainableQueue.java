package com.syritia.magic.collections;

import java.util.Collection;
import java.util.Queue;

/**
 * The Queue mutators are redeclared deprecated so calls through this type warn.
 */
public interface ChainableQueue<E> extends Queue<E> {

	ChainableQueue<E> delete (Object o);
	ChainableQueue<E> deleteAll (Collection<?> c);
	ChainableQueue<E> empty ();
	ChainableQueue<E> keepAll (Collection<?> c);
	ChainableQueue<E> put (E e);
	ChainableQueue<E> putAll (Collection<? extends E> c);
	/**
	 * set maps to offer. A capacity-restricted queue signals refusal from offer by returning
	 * false, which this form drops, so a rejected element is lost silently.
	 */
	ChainableQueue<E> set (E e);


	/**
	 * @deprecated use {@link ChainableQueue#put(Object)}
	 */
	@Deprecated
	boolean add (E e);

	/**
	 * @deprecated use {@link ChainableQueue#putAll(Collection)}
	 */
	@Deprecated
	boolean addAll (Collection<? extends E> c);

	/**
	 * @deprecated use {@link ChainableQueue#empty()}
	 */
	@Deprecated
	void clear ();

	/**
	 * @deprecated use {@link ChainableQueue#set(Object)}
	 */
	@Deprecated
	boolean offer (E e);

	/**
	 * @deprecated use {@link ChainableQueue#delete(Object)}
	 */
	@Deprecated
	boolean remove (Object o);

	/**
	 * @deprecated use {@link ChainableQueue#deleteAll(Collection)}
	 */
	@Deprecated
	boolean removeAll (Collection<?> c);

	/**
	 * @deprecated use {@link ChainableQueue#keepAll(Collection)}
	 */
	@Deprecated
	boolean retainAll (Collection<?> c);
}
