// Stand-in for the Varioqub remote-config SDK, which no registry here serves: nothing is fetched, so no key has a remote value.
package com.yandex.varioqub.analyticadapter;

/** Told the device identifier an analytics adapter gives, or why it could not. */
public interface AdapterIdentifiersCallback {
    void onError(String message);

    void onSuccess(String deviceId);
}
