package collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A doubly linked list of entries whose live iterators are told of removals. hashCode sums entry
 * hashes, but equals also requires the same order.
 */
public class EntryList implements Iterable<Map.Entry<Object, Object>>
{
    // Linked list header and tail of the Map
    public Breadcrumb head;
    public Breadcrumb tail;
    // Use a WeakHashMap so that the iterators are GCed when there are no more references to it
    // We use the Map as a Set, so we set the value of each entry to be false
    public final WeakHashMap<ButtonText, Boolean> iterators;
    public int size = 0;

    public EntryList()
    {
        iterators = new WeakHashMap<ButtonText, Boolean>();
        head = null;
        tail = null;
        size = 0;
    }

    public Object remove(final Object key)
    {
        final Breadcrumb e = find(key);
        if (e == null)
        {
            return null;
        }

        size--;
        // Notify the iterators of the element that is about to be removed
        if (!iterators.isEmpty())
        {
            // Iterators are notified before unlinking, while e.prev and e.next still point at its
            // neighbours.
            for (ButtonText iter : iterators.keySet())
            {
                iter.onEntryRemoved(e);
            }
        }

        // splice out the entry
        Breadcrumb p = e.prev;
        Breadcrumb n = e.next;
        // A null prev means e was head, and a null next means it was tail. Removing the only entry
        // leaves both null.
        if (p != null)
        {
            p.next = e.next;
        }
        else
        {
            head = e.next;
        }
        if (n != null)
        {
            n.prev = e.prev;
        }
        else
        {
            tail = e.prev;
        }

        // The detached entry keeps no links into the list.
        e.next = null;
        e.prev = null;

        return e.value;
    }


    public Breadcrumb find(final Object key)
    {
        Breadcrumb e = head;
        // Linear scan from head. An entry with a null key throws here, and a missing key returns
        // null.
        while (e != null && !e.key.equals(key))
        {
            e = e.next;
        }
        return e;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof EntryList))
        {
            return false;
        }

        final EntryList that = (EntryList) other;

        // Because sizes match, the loop cannot end early on one list and hide a length difference.
        if (size != that.size)
        {
            return false;
        }

        final Iterator iter1 = iterator();
        final Iterator iter2 = that.iterator();
        while (iter1.hasNext() && iter2.hasNext())
        {
            Map.Entry e1 = (Map.Entry) iter1.next();
            Object e2 = iter2.next();
            if (!(e1 == null ? e2 == null : e1.equals(e2)))
            {
                return false;
            }
        }
        //either iter1 or iter2 has a next element if there was a mismatch in size
        //however, we check for that in the beginning
        return !(iter1.hasNext() || iter2.hasNext());
    }

    @Override
    public final int hashCode()
    {
        int h = 0;
        final Iterator i = iterator();
        while (i.hasNext())
        {
            // The sum ignores order and wraps on overflow, as in Map.hashCode.
            h += ((Map.Entry) i.next()).hashCode();
        }
        return h;
    }

    @Override
    public final Iterator<Map.Entry<Object, Object>> iterator()
    {
        final Author iter = new Author(head, tail, 0);
        // Every call registers a new iterator, including the ones created by equals, hashCode and
        // toString.
        iterators.put(iter, false);
        return iter;
    }


    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        final Iterator<Map.Entry<Object, Object>> iter = iterator();
        while (iter.hasNext())
        {
            builder.append(iter.next().toString());
            if (iter.hasNext())
            {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
