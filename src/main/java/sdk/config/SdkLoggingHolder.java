package sdk.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import lang.LazyValue;
import sdk.SdkConfig;

/**
 * Captures the logger once at class initialization, using the configured logger if config is set
 * and a default logger otherwise. It also sets up a lazy client that is only built on first
 * access, so a later config assignment does not change the logger.
 */
public abstract class SdkLoggingHolder {

    public static final Logger logger;
    public static final LazyValue clientLazy;

    static {
        SdkConfig config = SdkConfigModule.config;
        logger = config != null ? config.logger : new DefaultLogger("IxnorelClientSdk");
        clientLazy = kotlin.LazyKt.lazy(SdkLazyFactory.clientValue);
    }
}
