/*
 * Provides the SDK service API through a lazy value and captures the logger once at class
 * initialization. requireService checks config on every call and throws IllegalStateException
 * while it is null. Only after that check does it build or reuse the cached service.
 */
package sdk.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

import lang.LazyValue;
import sdk.SdkConfig;
import service.ServiceApi;

public abstract class SdkServiceHolder {

    public static final Logger logger;
    public static final LazyValue serviceLazy;

    static {
        SdkConfig config = SdkConfigModule.config;
        logger = config != null ? config.logger : new DefaultLogger("IxnorelClientSdk");
        kotlin.LazyKt.lazy(SdkLazyFactory.bootstrapValue);
        serviceLazy = kotlin.LazyKt.lazy(SdkLazyFactory.serviceHolderValue);
    }

    public static ServiceApi requireService() {
        SdkConfig config = SdkConfigModule.config;
        if (config == null) {
            throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
        }
        // The service is built on the first successful call and reused by every later one.
        return (ServiceApi) serviceLazy.getValue();
    }
}
