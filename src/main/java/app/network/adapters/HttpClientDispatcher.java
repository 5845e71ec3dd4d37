/*
 * Routes its single argument to one of five static client-configuration helpers, picked by the
 * kind fixed at construction, and passes the stored environment along with it. Each case casts the
 * argument to the type its helper expects, so callers must pair each kind with the matching
 * argument type.
 */
package app.network.adapters;

import app.flow.ProductItem;

import app.network6.NewsItem;

import functions.Function1;

import okhttp.OkHttpClientBuilder;

import ru.x5.media.X5MediaEnvironment;
import ru.x5.media.config.data.network.HttpClientFactory;
import ru.x5.media.config.data.network.HttpClientFactory_androidKt;

public final class HttpClientDispatcher implements Function1 {
    /**
     * Read only in invoke; any value other than 0 to 3, negatives included, falls to the default
     * case.
     */
    public final int kind;
    public final X5MediaEnvironment environment;

    public HttpClientDispatcher(X5MediaEnvironment x5MediaEnvironment, int kind) {
        this.kind = kind;
        this.environment = x5MediaEnvironment;
    }

    // Kinds 0 to 2 configure the config client, all other kinds the analytics client.
    @Override
    public final Object invoke(Object obj) {
        // A mismatched argument type makes the cast throw ClassCastException before any helper
        // runs.
        switch (kind) {
            case 0:
                return HttpClientFactory.configureEngineSettings(environment, (NewsItem) obj);
            case 1:
                return HttpClientFactory.configureDefaultRequest(environment, (ProductItem) obj);
            case 2:
                return HttpClientFactory_androidKt.configureSsl(environment, (OkHttpClientBuilder) obj);
            case 3:
                return ru.x5.media.analytics.data.network.HttpClientFactory.configureEngine(environment, (NewsItem) obj);
            default:
                return ru.x5.media.analytics.data.network.HttpClientFactory_androidKt.configureEnvironmentDefaults(environment, (OkHttpClientBuilder) obj);
        }
    }
}
