package ru.x5.media.di;

import coil3.ImageLoader;

import ru.x5.media.config.AdSdkRemoteConfigRepository;
import ru.x5.media.data.datasource.local.PixelDataSource;
import ru.x5.media.data.repository.AnalyticsEventSender;
import ru.x5.media.domain.ad.LoadedAdCache;
import ru.x5.media.domain.ad.PrebidRequestThrottler;
import ru.x5.media.domain.repository.AdRepository;
import ru.x5.media.domain.repository.PixelRepository;

/**
 * Internal dependency locator for SDK implementation modules.
 */
public interface InternalServiceLocator extends ServiceLocator {

    /** [ImageLoader] used by the SDK. */
    ImageLoader getImageLoader();

    /** The SDK's [AdRepository]. */
    AdRepository getAdRepository();

    /** Cache of loaded ads. */
    LoadedAdCache getLoadedAdCache();

    /** Throttler for Prebid requests. */
    PrebidRequestThrottler getPrebidRequestThrottler();

    /** Remote-config data source for Ad SDK runtime settings. */
    AdSdkRemoteConfigRepository getAdSdkRemoteConfigRepository();

    /** The SDK's [PixelDataSource]. */
    PixelDataSource getPixelDataSource();

    /** The SDK's [AnalyticsEventSender]. */
    AnalyticsEventSender getAnalyticsEventSender();

    /** Pixel storage and tracking repository. */
    PixelRepository getPixelRepository();

    /**
     * Eagerly initializes the internal dependencies.
     */
    void preInitializeAll();
}
