/*
 * Forwards two stored long bounds and a TimeoutBuilder argument to the config or the analytics
 * configureTimeouts helper, chosen by kind.
 */
package app.network.adapters;

import app.flow.TimeoutBuilder;

import functions.Function1;

import ru.x5.media.config.data.network.HttpClientFactory;

public final class HttpClientRangeInvoker implements Function1 {
    public final int kind;
    public final long lowerBound;
    public final long upperBound;

    /**
     * Kind comes last here but is the first thing invoke checks; the bounds are stored exactly as
     * given.
     */
    public HttpClientRangeInvoker(long lowerBound, long upperBound, int kind) {
        this.kind = kind;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    // Kind 0 configures the config client, all other kinds the analytics client.
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Both branches pass lowerBound before upperBound.
                return HttpClientFactory.configureTimeouts(this.lowerBound, this.upperBound, (TimeoutBuilder) obj);
            default:
                return ru.x5.media.analytics.data.network.HttpClientFactory.configureTimeouts(this.lowerBound, this.upperBound, (TimeoutBuilder) obj);
        }
    }
}
