package sdk.config;

import lang.LazyValue;

/**
 * Holds two lazies, one for the logger and one for the service, each created on first access and
 * then cached.
 */
public abstract class SdkLazyValues {

    public static final LazyValue loggerLazy;
    public static final LazyValue serviceLazy;

    static {
        loggerLazy = kotlin.LazyKt.lazy(SdkLazyFactory.loggerValue);
        serviceLazy = kotlin.LazyKt.lazy(SdkLazyFactory.serviceValue);
    }
}
