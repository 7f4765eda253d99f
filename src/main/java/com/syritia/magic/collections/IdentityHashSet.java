/*
 * Builds a set backed by a new, empty IdentityHashMap passed to the superclass.
 */
package com.syritia.magic.collections;

import java.util.IdentityHashMap;
import java.util.Set;

public class IdentityHashSet<S> extends GeneralSetFromMap<S> implements Set<S> {

	public IdentityHashSet()
	{
		super(new IdentityHashMap<>());
	}
}
