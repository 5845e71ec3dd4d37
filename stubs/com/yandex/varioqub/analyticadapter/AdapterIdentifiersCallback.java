// Stand-in for the Varioqub remote-config SDK, which no registry here serves: the values come from the API server's stand-in (stubs/recipeserver, VarioqubRoutes) on this machine.
package com.yandex.varioqub.analyticadapter;

/** Told the device identifier an analytics adapter gives, or why it could not. */
public interface AdapterIdentifiersCallback {
    void onError(String message);

    void onSuccess(String deviceId);
}
