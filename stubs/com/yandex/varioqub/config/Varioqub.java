// Stand-in for the Varioqub remote-config SDK, which no registry here serves: nothing is fetched, so no key has a remote value.
package com.yandex.varioqub.config;

/** Remote config values by key; none are ever fetched here, so every key is unset. */
public final class Varioqub {
    private Varioqub() {
    }

    /** The value of key, or null when the config has none. */
    public static VarioqubValue getValue(String key) {
        return null;
    }
}
