// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: no ad ever loads.
package com.yandex.mobile.ads.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What an ad request asks for: the ad unit id and targeting parameters. */
public final class NativeAdRequestConfiguration {
    private final String adUnitId;
    private final Map<String, String> parameters;

    private NativeAdRequestConfiguration(String adUnitId, Map<String, String> parameters) {
        this.adUnitId = adUnitId;
        this.parameters = parameters;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        private final String adUnitId;
        private Map<String, String> parameters = Collections.emptyMap();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = Collections.unmodifiableMap(new HashMap<>(parameters));
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId, parameters);
        }
    }
}
