/*
 * Removes the cached composition entry stored under key from the owner's qualifiers when the scope
 * is closed, so a try-with-resources block can clean it up. If no entry exists for key, close does
 * nothing. Before removing the entry, it takes a snapshot of the registry's factories and throws
 * the first error from its collected list, if there is one.
 */
package app.session2;

import app.ui.core.IdPrefixer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import di.ScopeOwner;
import factory.InstanceFactory;
import instance.Registry;
import registry.CoreQualifiers;
import scope.CompositionKey;

public final class CacheScope implements AutoCloseable {

    public final String key;
    public final ScopeOwner owner;

    public CacheScope(String key, ScopeOwner owner) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final void close() {
        CoreQualifiers qualifiers = owner.qualifiers;
        // Calling getClass() on a null reference throws NullPointerException, so a missing
        // qualifiers object fails here, before any lookup.
        qualifiers.getClass();
        CompositionKey compositionKey = (CompositionKey) qualifiers.entries.get(key);
        if (compositionKey == null) return;
        Registry registry = qualifiers.container.registry;
        registry.getClass();
        Collection values = ((ConcurrentHashMap) registry.factories).values();
        // Copying the values into an array gives a fixed snapshot, so later changes to the
        // concurrent map during the loop do not affect it.
        InstanceFactory[] factories = (InstanceFactory[]) values.toArray(new InstanceFactory[0]);
        ArrayList arrayList = new ArrayList();
        for (InstanceFactory factory : factories) {
        }
        Iterator it = arrayList.iterator();
        if (it.hasNext()) throw IdPrefixer.nextError(it);
        // The entry is removed by the id stored in the found key object, not by key itself.
        qualifiers.entries.remove(compositionKey.id);
    }
}
