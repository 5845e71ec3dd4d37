/*
 * Holds one value for three interfaces: get returns it whatever the input, and a tests it against
 * an item through xo2.a.
 */
package app.callbacks2;

import app.work.EventListener;
import app.work.EventSource;

import crypto.ValueProvider;

import events.ListenerEvent;

import yads.bp2;
import yads.po2;
import yads.xo2;

public final class ObjectHolder implements bp2, ValueProvider, ListenerEvent {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    public ObjectHolder(EventSource eventSource, Object value, long time) {
        this.value = value;
    }

    @Override
    public boolean a(po2 item) {
        return xo2.a(this.value, item);
    }

    @Override
    public Object get(com.google.crypto.tink.internal.s_2 input) {
        return this.value;
    }

    /**
     * getClass() throws on null and the cast throws if o is not an EventListener; nothing else
     * happens.
     */
    @Override
    public void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
