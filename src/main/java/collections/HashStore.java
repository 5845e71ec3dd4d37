/*
 * Keeps a hash index from key to list node beside the inherited linked list, so lookups need no
 * list walk.
 */
package collections;

import java.util.HashMap;

public final class HashStore extends EntryList
{
	public final HashMap<Object, Breadcrumb> map;

	public HashStore()
	{
		super();
		map = new HashMap<Object, Breadcrumb>();
	}

	@Override
	public final Breadcrumb find(final Object key)
	{
		return map.get(key);
	}

	@Override
	public final Object remove(final Object key)
	{
		// Runs before map.remove because the inherited remove finds the node through find, which
		// reads this map.
		final Object removed = super.remove(key);
		map.remove(key);
		return removed;
	}
}
