package sdk.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import sdk.SdkConfig;

/**
 * Captures the SDK logger once, when the class is initialized. If config is still null at that
 * moment, it stays the default logger even if config is set later.
 */
public abstract class SdkLoggerHolder {

    public static final Logger logger;

    static {
        SdkConfig config = SdkConfigModule.config;
        logger = config != null ? config.logger : new DefaultLogger("IxnorelClientSdk");
    }
}
