/*
 * Wraps the static ServiceLocatorImpl factory methods in a Kotlin Function0, with one factory
 * picked by a numeric id. Creation is deferred until invoke is called. Each call passes the stored
 * locator to the chosen factory and returns a fresh result, so calling invoke twice runs the
 * factory twice.
 */
package app.di8;

import ru.x5.media.di.ServiceLocatorImpl;

/**
 * Calls the ServiceLocatorImpl factory selected by id.
 */
public final class LocatorInvoker implements kotlin.jvm.functions.Function0 {

    public final ServiceLocatorImpl locator;
    /**
     * Values 0 through 11 match the case labels below. Any other value, including negative ones,
     * falls through to createBackoffStore.
     */
    public final int id;

    /**
     * Constructs a new LocatorInvoker with the specified ServiceLocatorImpl and ID.
     */
    public LocatorInvoker(ServiceLocatorImpl locator, int id) {
        this.id = id;
        this.locator = locator;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return ServiceLocatorImpl.createSdkScope(locator);
            case 1:
                return ServiceLocatorImpl.createPrebidRequestThrottler(locator);
            case 2:
                return ServiceLocatorImpl.createPixelQueueProcessor(locator);
            case 3:
                return ServiceLocatorImpl.createPixelRepository(locator);
            case 4:
                return ServiceLocatorImpl.createMemoryCache(locator);
            case 5:
                return ServiceLocatorImpl.createDiskCache(locator);
            case 6:
                return ServiceLocatorImpl.createRemoteConfigStore(locator);
            case 7:
                return ServiceLocatorImpl.createAdSdkRemoteConfigRepository(locator);
            case 8:
                return ServiceLocatorImpl.createRemoteConfigPrebidRetryPolicyProvider(locator);
            case 9:
                return ServiceLocatorImpl.createAdRepository(locator);
            case 10:
                return ServiceLocatorImpl.createImageLoader(locator);
            case 11:
                return ServiceLocatorImpl.createNoSentPixelLocalDataSource(locator);
        }
        // This line is reached for every id outside 0–11. For example, id 12 or id -1 both create
        // the backoff store.
        return ServiceLocatorImpl.createBackoffStore(locator);
    }
}
