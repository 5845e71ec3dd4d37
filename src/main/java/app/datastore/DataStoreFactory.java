/*
 * Implements StoreFactory for preferences stores keyed by a context and a name, and resolves the
 * backing file through AppUtils.preferencesFile. createStore hands a supplier for the name to a
 * StorageBackend that uses the preferences codec and the default coordinator. It then builds a
 * StoreImpl over that backend with one migration initializer, running on a new scope of the IO
 * dispatcher plus a fresh Job. The store is wrapped twice in PreferenceStore before it is
 * returned.
 */
package app.datastore;

import adapters.SupplierAdapter;

import android.content.Context;

import collections.EmptyItems;


import analytics.bridge.AlphaEnvironment;

import dispatchers.IoDispatcher;

import app.util3.AppUtils;

import java.io.File;
import java.util.List;

import launch.CoroutineBuilders;
import launch.DispatcherHolder;

import preferences.PreferenceStore;
import preferences.PreferencesCodec;

import scope.ScopeHandle;

import storage.CoordinatorProducer;
import storage.MigrationInitializer;
import storage.StorageBackend;
import storage.StoreImpl;

public final class DataStoreFactory implements StoreFactory {
    /**
     * Shared instance; the class holds no fields, so one instance serves every caller.
     */
    public static final DataStoreFactory instance = new DataStoreFactory();

    @Override
    public final File getFile(Context context, String str) {
        return AppUtils.preferencesFile(context, str);
    }

    @Override
    public final Object createStore(Context context, String str) {
        StoreSupplier storeSupplier = new StoreSupplier(context, str, 0);
        DispatcherHolder dispatcherHolder = DispatcherHolder.INSTANCE;
        // Each call creates its own scope with its own Job, so stores made by separate calls do
        // not share a parent job.
        ScopeHandle scope = CoroutineBuilders.createScope(IoDispatcher.INSTANCE.plus(CoroutineBuilders.newJob()));
        Object registry = StorageBackend.registry;
        SupplierAdapter supplierAdapter = new SupplierAdapter(storeSupplier, 1);
        CoordinatorProducer coordinatorProducer = CoordinatorProducer.DEFAULT;
        PreferencesCodec codec = PreferencesCodec.INSTANCE;
        StorageBackend storage = new StorageBackend(codec, coordinatorProducer, supplierAdapter);
        AlphaEnvironment alphaEnvironment = new AlphaEnvironment(14);
        EmptyItems emptyItems = EmptyItems.INSTANCE;
        // The migration list holds exactly one MigrationInitializer built over the empty item set.
        List list = kotlin.collections.CollectionsKt.listOf(new MigrationInitializer(emptyItems, null, 0));
        StoreImpl store = new StoreImpl(storage, list, alphaEnvironment, scope);
        PreferenceStore innerStore = new PreferenceStore(store);
        // Callers get the outer PreferenceStore typed as Object and must cast it.
        return new PreferenceStore(innerStore);
    }
}
