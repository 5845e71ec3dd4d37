package app.compose.state;

import app.combinators.q_2;

public abstract class EffectKt {
    /**
     * The effect goes at the end of the modifier chain, wrapped in a StateWrapper.
     */
    public static final q_2 withEffect(q_2 modifier2, StateProvider effect) {
        return modifier2.f(new StateWrapper(effect));
    }
}
