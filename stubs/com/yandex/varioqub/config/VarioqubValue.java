// Stand-in for the Varioqub remote-config SDK, which no registry here serves: the values come from the API server's stand-in (stubs/recipeserver, VarioqubRoutes) on this machine.
package com.yandex.varioqub.config;

/** A config value as Varioqub holds it: its raw string. */
public final class VarioqubValue {
    public final String value;

    public VarioqubValue(String value) {
        this.value = value;
    }
}
