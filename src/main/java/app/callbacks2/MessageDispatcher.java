/*
 * Handles Handler messages for a target chosen by kind: kinds 0 and 1 delegate the whole message,
 * kind 2 applies playlist edits to a PlaylistSource, and any other kind flushes pending listener
 * events of a ListenerGroup. For the playlist, message.what selects removal, insertion, move,
 * order replacement, publishing or action completion. The edit messages (1 to 4) replace
 * source.order first, then adjust the holders where needed, then call finishUpdate with the
 * message's completion callback. Every path that does not throw returns true, which tells Android
 * the message was consumed.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Message;

import app.codec.DelegatingWrapper;

import events.FinishedCallback;
import events.ListenerEntry;
import events.ListenerGroup;
import events.Platform;

import flags.FlagSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import playlist.BaseSource;
import playlist.ChildSource;
import playlist.ForwardingListener;
import playlist.PlaylistMessage;
import playlist.PlaylistOrder;
import playlist.PlaylistSource;
import playlist.SourceHolder;

import yads.mj0;
import yads.pf1;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0:
                return ((mj0) target).a(message);
            case 1:
                return ((pf1) target).a(message);
            case 2:
                PlaylistSource source = (PlaylistSource) target;
                ArrayList<SourceHolder> holders = source.holders;
                int what = message.what;
                // Removal: index is the first holder to remove and the Integer payload is the
                // exclusive end, so index 1 with payload 3 removes holders 1 and 2.
                if (what == 2) {
                    Object obj = message.obj;
                    String description = Platform.DESCRIPTION;
                    PlaylistMessage removal = (PlaylistMessage) obj;
                    int fromIndex = removal.index;
                    int toIndex = ((Integer) removal.payload).intValue();
                    // A range that covers every entry of the order clears it instead of removing
                    // the entries piecewise.
                    if (fromIndex == 0 && toIndex == source.order.indices.length) {
                        source.order = source.order.cleared();
                    } else {
                        source.order = source.order.withRemoved(fromIndex, toIndex);
                    }
                    // Iterating from the end keeps the lower indices valid while holders are
                    // removed; for the 1..3 example it removes index 2, then index 1.
                    for (int i = toIndex - 1; i >= fromIndex; i--) {
                        SourceHolder holder = holders.remove(i);
                        source.holdersByKey.remove(holder.key);
                        source.shiftOffsets(i, -1, -holder.source.timeline.wrapped.windowCount());
                        // A holder that still has active ids is only flagged as removed here, and
                        // its child source stays registered.
                        holder.removed = true;
                        if (holder.activeIds.isEmpty()) {
                            source.activeHolders.remove(holder);
                            ChildSource child = (ChildSource) source.childSources.remove(holder);
                            // getClass() acts as a null check, throwing if no child source was
                            // registered for the holder.
                            child.getClass();
                            BaseSource childSource = child.source;
                            // The child is released before its forwarding listener is detached
                            // from both its event and its DRM event listeners.
                            childSource.release(child.caller);
                            ForwardingListener listener = child.listener;
                            childSource.removeEventListener(listener);
                            childSource.removeDrmEventListener(listener);
                        }
                    }
                    source.finishUpdate(removal.onCompleted);
                    return true;
                } else if (what == 1) {
                    Object obj = message.obj;
                    String description = Platform.DESCRIPTION;
                    PlaylistMessage addition = (PlaylistMessage) obj;
                    PlaylistOrder order = source.order;
                    int index = addition.index;
                    Collection collection = (Collection) addition.payload;
                    source.order = order.withInserted(index, collection.size());
                    source.addHolders(addition.index, collection);
                    source.finishUpdate(addition.onCompleted);
                    return true;
                } else if (what == 3) {
                    Object obj = message.obj;
                    String description = Platform.DESCRIPTION;
                    PlaylistMessage move = (PlaylistMessage) obj;
                    PlaylistOrder order = source.order;
                    int movedIndex = move.index;
                    Object payload = move.payload;
                    PlaylistOrder withoutMoved = order.withRemoved(movedIndex, movedIndex + 1);
                    source.order = withoutMoved;
                    source.order = withoutMoved.withInserted(((Integer) payload).intValue(), 1);
                    int fromIndex = move.index;
                    int toIndex = ((Integer) payload).intValue();
                    int min = Math.min(fromIndex, toIndex);
                    int max = Math.max(fromIndex, toIndex);
                    // The window offset of the first affected holder is read before the list is
                    // reordered, to serve as the starting offset for renumbering.
                    SourceHolder first = holders.get(min);
                    int offset = first.windowOffset;
                    holders.add(toIndex, holders.remove(fromIndex));
                    // Only holders between the two indices change position, so only they get a new
                    // child index and an offset built from window counts; moving 1 to 3 renumbers
                    // positions 1, 2 and 3, each offset being the previous one plus the previous
                    // holder's window count, and holders outside the range keep valid offsets.
                    while (min <= max) {
                        SourceHolder holder = holders.get(min);
                        holder.childIndex = min;
                        holder.windowOffset = offset;
                        offset += holder.source.timeline.wrapped.windowCount();
                        min++;
                    }
                    source.finishUpdate(move.onCompleted);
                    return true;
                } else if (what == 4) {
                    Object obj = message.obj;
                    String description = Platform.DESCRIPTION;
                    PlaylistMessage update = (PlaylistMessage) obj;
                    PlaylistOrder newOrder = (PlaylistOrder) (Object) update.payload;
                    source.order = newOrder;
                    source.finishUpdate(update.onCompleted);
                    return true;
                } else if (what == 5) {
                    source.publishUpdate();
                    return true;
                } else if (what == 6) {
                    Object obj = message.obj;
                    String description = Platform.DESCRIPTION;
                    source.completeActions((Set) obj);
                    return true;
                } else {
                    // Any other what value is rejected with an exception instead of being ignored.
                    throw new IllegalStateException();
                }
            default:
                ListenerGroup group = (ListenerGroup) target;
                // A CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed
                // by a callback do not disturb this loop.
                Iterator<ListenerEntry> it = ((CopyOnWriteArraySet<ListenerEntry>) group.listeners).iterator();
                while (it.hasNext()) {
                    ListenerEntry entry = it.next();
                    FinishedCallback callback = group.finishedCallback;
                    if (!entry.released && entry.hasPendingEvents) {
                        // The flags are snapshotted, replaced with a new DelegatingWrapper and the
                        // pending mark cleared before the callback runs, so anything recorded
                        // during the callback starts a new batch.
                        FlagSnapshot snapshot = entry.flags.build();
                        entry.flags = new DelegatingWrapper(10);
                        entry.hasPendingEvents = false;
                        callback.onFinished(entry.listener, snapshot);
                    }
                    // The check runs after each entry, so at least the first entry is examined;
                    // once a message with what 1 is queued on the group's handler, the loop stops
                    // and the remaining entries are left for a later pass.
                    if (group.handlerWrapper.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
        }
    }
}
