/*
 * Builds a set backed by a new, empty ConcurrentHashMap passed to the superclass constructor.
 */
package com.syritia.magic.collections;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashSet<S> extends GeneralSetFromMap<S> implements Set<S> {

	public ConcurrentHashSet()
	{
		super(new ConcurrentHashMap<>());
	}
}
