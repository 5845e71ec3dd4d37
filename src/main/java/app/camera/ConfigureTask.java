/*
 * Replaces one entry of a media source queue, either through an IngredientsBlock or directly in
 * the queue's items. With a block, the entry at index is cut from block.entries under the block's
 * lock. A message then asks the playback handler to remove the same range, carrying an Observer
 * that later brings the DispatchTask onto the main handler. With no playback handler, the
 * DispatchTask is posted to the main handler straight away. With no block, the queue slot is
 * overwritten with the callback argument and onDone is invoked.
 */
package app.camera;

import android.os.Handler;

import app.longlist.BaseEvent;
import app.longlist.ListChecks;
import app.onboarding.ActionLambda;
import args.Argument;
import kotlin.jvm.functions.Function0;
import media.IngredientsBlock;
import media.MaterialItem;
import media.Observer;
import media.PriceUtils;
import media.SemanticsOwner;

public final class ConfigureTask implements Function0 {
    public final IngredientsBlock target;
    public final MediaSourceQueue holder;
    public final int index;
    public final Argument callback;
    public final ActionLambda onDone;
    public final DispatchTask dispatcher;

    public ConfigureTask(IngredientsBlock list, MediaSourceQueue holder, int in, Argument callback, ActionLambda onDone, DispatchTask dispatcher) {
        this.target = list;
        this.holder = holder;
        this.index = in;
        this.callback = callback;
        this.onDone = onDone;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        IngredientsBlock list = this.target;
        MediaSourceQueue mediaSourceQueue = this.holder;
        int position = this.index;
        Argument argument = this.callback;
        ActionLambda onBannersDisplayedLambda = this.onDone;
        DispatchTask dispatchTask = this.dispatcher;
        if (list != null) {
            Handler mainHandler = mediaSourceQueue.mainHandler;
            synchronized (list) {
                MaterialItem item;
                // end is exclusive, so the range covers a single entry: position 3 gives end 4,
                // and only entry 3 is removed.
                int end = position + 1;
                boolean hasHandler = true;
                synchronized (list) {
                    item = ((PriceUtils) list.entries.get(position)).item;
                    if (mainHandler == null) {
                        hasHandler = false;
                    }
                }
                // hasHandler records whether the queue has a main handler, and is passed to
                // ListChecks.check before anything is removed.
                ListChecks.check(hasHandler);
                Handler playbackHandler = list.handler;
                // The local entries list is trimmed before the playback thread is told, so code
                // reading entries under the block's lock sees the removal at once.
                BaseEvent.removeRange(list.entries, position, end);
                if (playbackHandler != null) {
                    Observer observer = null;
                    // An Observer is created and kept in pendingCallbacks only when there is a
                    // main handler to post the DispatchTask on.
                    if (mainHandler != null) {
                        observer = new Observer(mainHandler, dispatchTask);
                        list.pendingCallbacks.add(observer);
                    }
                    // Message 2 removes the range on the playback thread, then runs the completion callback.
                    playbackHandler.obtainMessage(2, new SemanticsOwner(position, Integer.valueOf(end), observer)).sendToTarget();
                } else if (mainHandler != null) {
                    // With no playback handler, no playback-side removal happens, and the
                    // DispatchTask simply runs on the main handler.
                    mainHandler.post(dispatchTask);
                }
            }
        } else {
            // Without a block, no remove or insert takes place: the argument overwrites the slot
            // in place.
            mediaSourceQueue.items.set(position, argument);
            onBannersDisplayedLambda.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
