/*
 * Checks that the chainable list, set, map and queue types return the collection from each
 * changing call, so a whole edit fits in one expression, and that the map-backed sets keep the
 * null, identity and weak-reference rules of their maps. Results are compared with plain java.util
 * collections, so equality with those types is checked as well.
 */
package com.syritia.magic.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class ChainableCollectionsTest {

	@Test
	public void listsChainEveryCall() {
		// The same chain runs on both list types: [1,3], then [1,2,3], [1,2,3,4,5], [0,1,2,3,4,5];
		// replace(5, 50) turns the last element, at index 5 with value 5, into 50; delete(0) drops
		// 0, delete(50) drops 50, keepAll leaves [1,2,3,4] and deleteAll leaves [1,2,3].
		for (ChainableList<Integer> list : Arrays.<ChainableList<Integer>>asList(new ChainableArrayList<Integer>(), new ChainableLinkedList<Integer>())) {
			// delete(0) removes by index and delete(Integer) by value.
			list.put(1).put(3).put(1, 2).putAll(Arrays.asList(4, 5)).putAll(0, Arrays.asList(0)).replace(5, 50)
					.delete(0).delete(Integer.valueOf(50)).keepAll(Arrays.asList(1, 2, 3, 4)).deleteAll(Arrays.asList(4));
			assertEquals(Arrays.asList(1, 2, 3), list);
			// empty() clears the list and still returns it, so isEmpty can follow in the same
			// chain.
			assertTrue(list.empty().isEmpty());
		}
	}

	@Test
	public void setsChainEveryCall() {
		// The linked set keeps first-insertion order, so adding 3 again does not move it: 3,1,2,4
		// less 4 gives 3,1,2.
		assertEquals(Arrays.asList(3, 1, 2), new ArrayList<Integer>(new ChainableLinkedHashSet<Integer>().put(3).put(1).put(3).putAll(Arrays.asList(2, 4)).delete(4)));
		// The tree set sorts its elements, and keepAll drops 5.
		assertEquals(Arrays.asList(1, 2, 3), new ArrayList<Integer>(new ChainableTreeSet<Integer>().putAll(Arrays.asList(3, 1, 2, 5)).keepAll(Arrays.asList(1, 2, 3))));
		ChainableSet<String> hash = new ChainableHashSet<String>().put("a").put("b").deleteAll(Arrays.asList("a"));
		assertEquals(Collections.singleton("b"), hash);
		assertTrue(hash.empty().isEmpty());
	}

	@Test
	public void mapsChainEveryCall() {
		assertEquals("{a=1, c=3}", new ChainableTreeMap<String, Integer>().add("b", 2).add("a", 1).addAll(Collections.singletonMap("c", 3)).delete("b").toString());
		// Putting z a second time replaces its value but leaves z in its first place.
		assertEquals("{z=26, a=1}", new ChainableLinkedHashMap<String, Integer>().add("z", 0).add("a", 1).add("z", 26).toString());
		// The hash map accepts a null key and finds it again.
		ChainableMap<String, Integer> hash = new ChainableHashMap<String, Integer>().add(null, 1).add("x", 2);
		assertEquals(Integer.valueOf(1), hash.get(null));
		assertTrue(hash.empty().isEmpty());
	}

	@Test
	public void priorityQueueChainsInPriorityOrder() {
		// Inserted 5,1,3,4,9; deleting 4 and 9 and keeping 1,3,5 leaves three elements, which poll
		// returns smallest first.
		ChainableQueue<Integer> queue = new ChainablePriorityQueue<Integer>().put(5).set(1).putAll(Arrays.asList(3, 4, 9)).delete(4)
				.deleteAll(Arrays.asList(9)).keepAll(Arrays.asList(1, 3, 5));
		assertEquals(Arrays.asList(1, 3, 5), Arrays.asList(queue.poll(), queue.poll(), queue.poll()));
		// put returns the queue, so the chain can still end with empty().
		assertTrue(queue.put(2).empty().isEmpty());
	}

	@Test
	public void mapBackedSetsKeepTheirMapsRules() throws InterruptedException {
		// The concurrent set refuses a duplicate and throws on null, as its map does for keys.
		Set<String> concurrent = new ConcurrentHashSet<String>();
		assertTrue(concurrent.add("a"));
		assertFalse(concurrent.add("a"));
		try {
			concurrent.add(null);
			fail();
		} catch (NullPointerException expected) {
		}

		// Two equal strings that are different objects count as two elements; after the literal is
		// removed, contains("a") is false because the literal is the same instance as a, and the
		// new String left behind is not.
		Set<String> identity = new IdentityHashSet<String>();
		String a = "a";
		identity.add(a);
		identity.add(new String("a"));
		assertEquals(2, identity.size());
		assertTrue(identity.remove(a));
		assertFalse(identity.contains("a"));

		Set<Object> weak = new WeakHashSet<Object>();
		Object kept = new Object();
		weak.add(kept);
		weak.add(new Object());
		// Asks for garbage collection up to 50 times, 20 ms apart, until the unreferenced object
		// is gone; kept stays reachable through its local variable.
		for (int i = 0; i < 50 && weak.size() > 1; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertEquals(Collections.singleton(kept), weak);
	}
}
