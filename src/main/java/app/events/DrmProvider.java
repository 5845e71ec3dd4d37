/*
 * Contract for handing out DRM sessions and crypto types per track format, with empty default
 * prepare and release and a shared DefaultDrmProvider as DEFAULT.
 */
package app.events;

import analytics.ClientId;

import android.os.Looper;

import player.TrackFormat;

import app.core2.TaggedValue;

public interface DrmProvider {
    public static final DefaultDrmProvider DEFAULT = new DefaultDrmProvider();

    TaggedValue acquireSession(EventDispatcher eventDispatcher, TrackFormat trackFormat);

    int getCryptoType(TrackFormat trackFormat);

    default void prepare() {
    }

    void prepareDrm(Looper looper, ClientId clientId);

    default void release() {
    }
}
