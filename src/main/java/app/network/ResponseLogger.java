/*
 * Builds the static LOGGER once, at class load, through ig.c_2.l.
 */
package app.network;

import app.network.d_2;

import plugins.PluginSetup;

public abstract class ResponseLogger {
    public static final bn.c_2 LOGGER;
    static {
        LOGGER = ig.c_2.l("ResponseObserver", d_2.b, new PluginSetup(5));
    }
}
