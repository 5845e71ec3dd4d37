// Stand-in for the Varioqub remote-config SDK, which no registry here serves: nothing is fetched, so no key has a remote value.
package com.yandex.varioqub.config;

/** A config value as Varioqub holds it: its raw string. */
public final class VarioqubValue {
    public final String value;

    public VarioqubValue(String value) {
        this.value = value;
    }
}
