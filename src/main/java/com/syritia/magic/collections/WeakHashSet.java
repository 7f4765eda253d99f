/*
 * Builds a set backed by a new, empty WeakHashMap handed to the superclass.
 */
package com.syritia.magic.collections;

import java.util.Set;
import java.util.WeakHashMap;

public class WeakHashSet<S> extends GeneralSetFromMap<S> implements Set<S> {

	public WeakHashSet()
	{
		super(new WeakHashMap<>());
	}
}
