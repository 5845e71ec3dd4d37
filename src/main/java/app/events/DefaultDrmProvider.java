/*
 * DRM provider that opens no sessions: a format without DRM data gets no session and crypto type
 * 0, while one with DRM data gets crypto type 1 and a tagged error holding a CodedIOException with
 * code 6001.
 */
package app.events;

import analytics.ClientId;

import android.os.Looper;

import player.TrackFormat;

import app.core2.TaggedValue;

public final class DefaultDrmProvider implements DrmProvider {
    @Override
    public final TaggedValue acquireSession(EventDispatcher eventDispatcher, TrackFormat trackFormat) {
        if (trackFormat.drmData == null) {
            return null;
        }
        return new TaggedValue(26, new CodedIOException(new FallbackException(), 6001));
    }

    @Override
    public final int getCryptoType(TrackFormat trackFormat) {
        return trackFormat.drmData != null ? 1 : 0;
    }

    @Override
    public final void prepareDrm(Looper looper, ClientId clientId) {
    }
}
