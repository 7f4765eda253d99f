package com.syritia.magic.collections;

import java.util.Map;

/**
 * The Map mutators are redeclared deprecated so calls through this type warn. Implementations
 * still call them internally to do the work.
 */
public interface ChainableMap<K, V> extends Map<K, V> {

	ChainableMap<K, V> add (K k, V v);
	ChainableMap<K, V> addAll (Map<? extends K, ? extends V> m);
	ChainableMap<K, V> empty ();
	ChainableMap<K, V> delete (Object k);

	/**
	 * @deprecated use {@link ChainableMap#empty()}
	 */
	@Deprecated
	void clear ();

	/**
	 * @deprecated use {@link ChainableMap#add(Object, Object)}
	 */
	@Deprecated
	V put (K k, V v);

	/**
	 * @deprecated use {@link ChainableMap#addAll(Map)}
	 */
	@Deprecated
	void putAll (Map<? extends K, ? extends V> m);

	/**
	 * @deprecated use {@link ChainableMap#delete(Object)}
	 */
	@Deprecated
	V remove (Object k);
}
