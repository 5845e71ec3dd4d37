/*
 * Holds the global SDK configuration and supplies the SDK logger. config is a public static field
 * that must be assigned before requireConfig is used. provideLogger does not fail without it and
 * falls back to a default logger with a fixed tag.
 */
package sdk.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;
import com.vk.push.common.logger.LoggerProvider;

import sdk.SdkConfig;

public final class SdkConfigModule implements LoggerProvider {

    public static final SdkConfigModule INSTANCE = new SdkConfigModule();
    /**
     * Null until initialization assigns it; each access reads the current value.
     */
    public static SdkConfig config;

    public static SdkConfig requireConfig() {
        SdkConfig config2 = config;
        if (config2 == null) {
            throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
        }
        return config2;
    }

    @Override
    public final Logger provideLogger() {
        SdkConfig config2 = config;
        return config2 != null ? config2.logger : new DefaultLogger("IxnorelClientSdk");
    }
}
