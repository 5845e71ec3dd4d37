package sdk.config;

import lang.LazyValue;

/**
 * Both fields are assigned once, when this class is first initialised.
 */
public abstract class SdkLazyValues {

    public static final LazyValue loggerLazy;
    public static final LazyValue serviceLazy;

    static {
        loggerLazy = com.bumptech.glide.d_2.l0(SdkLazyFactory.loggerValue);
        serviceLazy = com.bumptech.glide.d_2.l0(SdkLazyFactory.serviceValue);
    }
}
