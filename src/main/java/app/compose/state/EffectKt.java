/*
 * Chains a StateWrapper built from the given provider onto the modifier.
 */
package app.compose.state;

import androidx.compose.ui.Modifier;

public abstract class EffectKt {
    public static final Modifier withEffect(Modifier modifier2, StateProvider effect) {
        return modifier2.f(new StateWrapper(effect));
    }
}
