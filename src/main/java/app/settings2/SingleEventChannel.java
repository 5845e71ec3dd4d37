package app.settings2;

import channels.Channel;
import flow.Flow;
import flow.SharedFlowFactory;

import continuation.Continuation;
import app.coroutines3.CoroutineSingletons;
import app.coroutines7.Unit;
import util.ChannelFactory;

/**
 * Events are taken from a channel, so each is received once rather than replayed to every
 * collector.
 */
public final class SingleEventChannel<SINGLE_EVENT> {

    private final Channel events = ChannelFactory.channel(-2, 6, null);
    private final Flow eventFlow = SharedFlowFactory.receiveAsFlow(events);

    public final Flow getEventFlow() {
        return this.eventFlow;
    }

    public final Object send(SINGLE_EVENT single_event, Continuation<? super Unit> continuation) {
        Object f = this.events.send(continuation, single_event);
        // Passes the suspension marker through when send suspends; otherwise returns Unit.
        return f == CoroutineSingletons.COROUTINE_SUSPENDED ? f : Unit.INSTANCE;
    }
}
