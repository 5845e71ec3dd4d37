/*
 * Fans media load events out to the registered listeners of one window index and media period.
 * Each notify method packs its arguments into a LoadEventData, converting times with
 * BaseEvent.toMillis, and wraps it in an event object that refers back to this dispatcher.
 * notifyListeners then passes one task per listener to BaseEvent.postOrRun with that listener's
 * handler. The listener list is the caller's own CopyOnWriteArrayList, and its iterator works on a
 * snapshot, so listeners added or removed during delivery do not break the loop.
 */
package app.events;

import events.ButtonState;
import events.EventSource;
import events.LoadCompletedWithReasonTask;
import events.UpstreamDiscardedTask;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import player.TrackFormat;

import source.ListenerHolder;
import source.LoadEventData;
import source.LoadTask;
import source.MediaSourceInfo;
import source.PeriodId;

import tasks.ArticleItem;

import util.BaseEvent;
import util.NewsItem;

public final class EventDispatcher {
    /**
     * Holds ListenerHolder entries, each pairing a listener with the handler it is reached
     * through.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int i, PeriodId mediaPeriodId) {
        this.listeners = copyOnWriteArrayList;
        this.windowIndex = i;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void notifyListeners(NewsItem newsItem) {
        for (ListenerHolder listenerHolder : (CopyOnWriteArrayList<ListenerHolder>) this.listeners) {
            Object listener = listenerHolder.listener;
            // A separate task is built for each listener, carrying the same event object and that
            // listener.
            BaseEvent.postOrRun(listenerHolder.handler, new ArticleItem(13, newsItem, listener));
        }
    }

    // -9223372036854775807L marks an unset time
    public void notifyLoadStarted(int i, TrackFormat trackFormat, int i2, Object obj, long j) {
        // Start events always use 1 as the first LoadEventData value and leave the end time unset;
        // only the start time j is converted.
        notifyListeners(new ButtonState(17, this, new LoadEventData(1, i, trackFormat, i2, obj, BaseEvent.toMillis(j), -9223372036854775807L)));
    }

    public void notifyLoadCompleted(MediaSourceInfo mediaSourceInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2) {
        // The trailing 1 marks completion; notifyLoadCanceled builds the same LoadTask with 0, so
        // the one event type serves both cases.
        notifyListeners(new LoadTask(this, mediaSourceInfo, new LoadEventData(i, i2, trackFormat, i3, obj, BaseEvent.toMillis(j), BaseEvent.toMillis(j2)), 1));
    }

    public void notifyLoadCanceled(MediaSourceInfo mediaSourceInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2) {
        notifyListeners(new LoadTask(this, mediaSourceInfo, new LoadEventData(i, i2, trackFormat, i3, obj, BaseEvent.toMillis(j), BaseEvent.toMillis(j2)), 0));
    }

    public void notifyLoadErrorEvent(MediaSourceInfo mediaSourceInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2, IOException iOException, boolean z) {
        notifyListeners(new EventSource(this, mediaSourceInfo, new LoadEventData(i, i2, trackFormat, i3, obj, BaseEvent.toMillis(j), BaseEvent.toMillis(j2)), iOException, z));
    }

    public void notifyLoadError(MediaSourceInfo mediaSourceInfo, int i, IOException iOException, boolean z) {
        // Fills every detail with defaults: -1, no format, 0, no payload and both times unset, so
        // only i, the error and the flag carry information; e.g. notifyLoadError(info, 3, e, true)
        // reports 3 with error e and true.
        notifyLoadErrorEvent(mediaSourceInfo, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, iOException, z);
    }

    public void notifyLoadCompletedWithReason(MediaSourceInfo mediaSourceInfo, int i, int i2, TrackFormat trackFormat, int i3, Object obj, long j, long j2, int i4) {
        notifyListeners(new LoadCompletedWithReasonTask(this, mediaSourceInfo, new LoadEventData(i, i2, trackFormat, i3, obj, BaseEvent.toMillis(j), BaseEvent.toMillis(j2)), i4));
    }

    public void notifyUpstreamDiscarded(int i, long j, long j2) {
        // Uses fixed values 1 and 3 with no format; i becomes the second LoadEventData value.
        LoadEventData loadEventData = new LoadEventData(1, i, null, 3, null, BaseEvent.toMillis(j), BaseEvent.toMillis(j2));
        PeriodId mediaPeriodId = this.mediaPeriodId;
        // getClass() throws NullPointerException when the dispatcher was built without a media
        // period, so discards cannot be reported for it.
        mediaPeriodId.getClass();
        notifyListeners(new UpstreamDiscardedTask(this, mediaPeriodId, loadEventData, 2));
    }
}
