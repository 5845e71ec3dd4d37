/*
 * Wraps one object in the info field, mostly platform accessibility collection data. The static
 * factories obtain AccessibilityNodeInfo.CollectionInfo or CollectionItemInfo and wrap the result,
 * while the int constructor instead stores a new plain Object. resolve null-checks a playback
 * item's details and returns the default DRM provider.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import app.util5.CommonUtils;

import handlers.HandlerCallback;

import java.util.HashMap;

import media.PropertyBag;

import player.PlaybackItem;

public final class CollectionInfoWrapper {
    public static CollectionInfoWrapper cachedInstance;
    public Object info;

    public CollectionInfoWrapper(int i) {
        switch (i) {
            case 1:
                this.info = new Object();
                new Handler(Looper.getMainLooper(), new HandlerCallback(1, this));
                return;
            default:
                this.info = new Object();
                return;
        }
    }

    public CollectionInfoWrapper(Object obj) {
        this.info = obj;
    }

    public static Author wrap(CommonUtils commonUtils) {
        new PropertyBag();
        commonUtils.getClass();
        new HashMap();
        throw null;
    }

    public static CollectionInfoWrapper obtainItemInfo(int i, int i2, int i3, int i4, boolean z) {
        // The platform order is row index, row span, column index, column span, heading, selected,
        // so heading is always false and z sets selected.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }

    public static CollectionInfoWrapper obtainCollectionInfo(int i, int i2, int i3, boolean z) {
        // Arguments are reordered for the platform call: i is the row count, i2 the column count,
        // z the hierarchical flag and i3 the selection mode.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, z, i3));
    }

    public DrmProvider resolve(PlaybackItem playbackItem) {
        // getClass() throws NullPointerException when details is null, so a missing value fails
        // here, not after the provider is returned.
        playbackItem.details.getClass();
        playbackItem.details.getClass();
        return DrmProvider.DEFAULT;
    }
}
