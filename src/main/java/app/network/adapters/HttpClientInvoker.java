/*
 * A function object that captures an environment, a JSON format, a logger and two timeouts when it
 * is built. Each call then hands them, with its HttpClientConfig argument, to
 * HttpClientFactory.configureHttpClient, so every client it configures shares these settings.
 */
package app.network.adapters;

import app.serialization.JsonFormat;

import coroutines2.HttpClientConfig;

import functions.Function1;

import ru.x5.media.X5MediaEnvironment;
import ru.x5.media.config.data.network.HttpClientFactory;
import ru.x5.media.config.utils.Logger;

public final class HttpClientInvoker implements Function1 {
    public final long connectTimeout;
    public final X5MediaEnvironment environment;
    public final Logger logger;
    public final long readTimeout;
    public final JsonFormat settings;

    /**
     * The parameter order here differs from configureHttpClient's, where both timeouts come before
     * the logger.
     */
    public HttpClientInvoker(X5MediaEnvironment x5MediaEnvironment, JsonFormat jsonFormat, Logger logger, long connectTimeout, long readTimeout) {
        this.environment = x5MediaEnvironment;
        this.settings = jsonFormat;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.logger = logger;
    }

    @Override
    public final Object invoke(Object obj) {
        X5MediaEnvironment x5MediaEnvironment = this.environment;
        JsonFormat jsonFormat = this.settings;
        long connectTimeout = this.connectTimeout;
        long readTimeout = this.readTimeout;
        Logger logger = this.logger;
        // The argument must be an HttpClientConfig or the cast throws ClassCastException; the
        // helper's result is returned unchanged.
        return HttpClientFactory.configureHttpClient(x5MediaEnvironment, jsonFormat, connectTimeout, readTimeout, logger, (HttpClientConfig) obj);
    }
}
