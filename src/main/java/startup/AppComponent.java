/*
 * Builds the application's object graph in its constructor. It creates a one-thread
 * ScheduledDispatcher, a Registry and several resolvers, stores and TimerStatus objects. These are
 * combined into a composite FridgeEvent kept as rootEvent, and a Controller over that event is
 * wrapped in a TypeDispatcher. The same registry reference goes to the first FridgeEvent, two
 * TimerStatus constructions and the Controller.
 */
package startup;

import android.content.Context;

import app.div.template.Handlers;
import app.div.template.Registry;
import app.div.template.Resolver;
import app.div.template.Store;

import app.dispatch4.TypeDispatcher;

import control.Controller;

import wiring.Wiring;

public final class AppComponent {
    public static final Handlers SHARED_HANDLERS = new Handlers(24);
    public static AppComponent instance;
    public final FridgeEvent rootEvent;
    public final TypeDispatcher dispatcher;

    public AppComponent(final Context context) {
        final ScheduledDispatcher scheduler = new ScheduledDispatcher();
        final Registry registry = new Registry();
        final TimerStatus timerStatus = new TimerStatus(context);
        final Resolver resolver = new Resolver(25);
        final Store store = new Store(resolver);
        final Registry adapterRegistry = new Registry();
        final Resolver resolver2 = new Resolver(27);
        // The adapter handlers get their own registry and resolver instead of the registry used
        // elsewhere.
        final AdapterDispatcher adapters = new AdapterDispatcher(context, new Handlers(adapterRegistry, resolver2, store, new Store()));
        final FridgeEvent fridgeEvent = new FridgeEvent(adapters, registry);
        new Handlers(26);
        new Handlers(25);
        final TimerStatus timerStatus2 = new TimerStatus(fridgeEvent, new Registry(), new Resolver(new Handlers(26)), registry);
        final TimerStatus timerStatus3 = new TimerStatus(new FridgeEvent(new Store(), new Store(), registry));
        final FridgeEvent contextEvent = new FridgeEvent(context);
        final Wiring wiring = new Wiring(new TimerStatus(timerStatus, new Handlers(25)), new AppContext(context), timerStatus3, contextEvent, 21);
        final FridgeEvent composite = new FridgeEvent(timerStatus2, new FridgeEvent(timerStatus2, wiring));
        // Must be assigned before the Controller is built, because the Controller receives
        // this.rootEvent, which would still be null if this line moved after it.
        this.rootEvent = composite;
        Resolver resolver3 = new Resolver(26);
        new Store(resolver3);
        final AppContext appContext = new AppContext(context, new Registry());
        final TimerStatus timerStatus4 = new TimerStatus(timerStatus2);
        final FridgeEvent event = this.rootEvent;
        final Controller controller = new Controller(event, timerStatus4, appContext, scheduler, registry);
        // Assigned last, since the dispatcher wraps the Controller that depends on everything
        // built above.
        this.dispatcher = new TypeDispatcher(23, controller);
    }

}
