package sdk.config;

import lang.LazyValue;

/**
 * Holds the lazily created client, built on first getValue from the factory's client-holder
 * initializer.
 */
public abstract class SdkLazyHolder {

    public static final LazyValue clientLazy =
            kotlin.LazyKt.lazy(SdkLazyFactory.clientHolderValue);
}
