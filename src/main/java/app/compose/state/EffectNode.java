/*
 * Modifier node whose queue membership follows its provider. Only a FlowDispatcher provider has a
 * queue, so for any other provider both Y0 and Z0 do nothing. Y0 takes the node out of that queue
 * and puts it back, and Z0 only takes it out.
 */
package app.compose.state;

import app.combinators.p_2;

public final class EffectNode extends p_2 {
    public StateProvider provider;

    @Override
    public final boolean T0() {
        return false;
    }

    // Removes this node from the dispatcher's queue and adds it again.
    @Override
    public final void Y0() {
        StateProvider stateProvider = this.provider;
        if (stateProvider instanceof FlowDispatcher) {
            ((FlowDispatcher) stateProvider).queue.l(this);
        }
        StateProvider stateProvider2 = this.provider;
        if (stateProvider2 instanceof FlowDispatcher) {
            ((FlowDispatcher) stateProvider2).queue.c(this);
        }
        this.provider = stateProvider;
    }

    @Override
    public final void Z0() {
        StateProvider stateProvider = this.provider;
        if (stateProvider instanceof FlowDispatcher) {
            ((FlowDispatcher) stateProvider).queue.l(this);
        }
    }
}
