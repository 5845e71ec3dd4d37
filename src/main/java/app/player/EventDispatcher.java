/*
 * Fans an event string out to a list of EventDispatcher listeners by posting one TaskLambda per
 * listener to a MainThreadHandler.
 */
package app.player;

import app.dispatch.TaskLambda;

import java.util.concurrent.CopyOnWriteArrayList;

import mainthread.MainThreadHandler;

public final class EventDispatcher {

    public final CopyOnWriteArrayList listeners;

    public final MainThreadHandler dispatcher;

    public EventDispatcher() {
        listeners = new CopyOnWriteArrayList();
        dispatcher = new MainThreadHandler(null);
    }

    public final void broadcast(String event) {
        // The copy-on-write iterator walks a snapshot, so listeners added or removed mid-broadcast
        // do not affect this pass.
        for (EventDispatcher dispatcher1 : (CopyOnWriteArrayList<EventDispatcher>) listeners) {
            TaskLambda taskLambda = new TaskLambda(7, dispatcher1, event);
            dispatcher.runOnMainThread(taskLambda);
        }
    }
}
