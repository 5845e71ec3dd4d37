/*
 * Holds a composition local whose default comes from aj0.b_2(10), and a helper that adds a
 * provider to a modifier.
 */
package app.ui.interaction;

public abstract class ModifierUtils {
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal sharedCache;

    static {
        aj0.b_2 defaultFactory = new aj0.b_2(10);
        sharedCache = new androidx.compose.runtime.StaticProvidableCompositionLocal(defaultFactory);
    }

    public static final androidx.compose.ui.Modifier wrapWithModifier(androidx.compose.ui.Modifier baseModifier, f0.i_2 dispatcher, b0.z0_2 modifier) {
        // A null provider leaves the modifier unchanged; a NodeModifier becomes a b0.d1_2 element,
        // and any other provider goes through x1.a_2.a.
        if (modifier == null) {
            return baseModifier;
        } else if (modifier instanceof NodeModifier) {
            return baseModifier.f(new b0.d1_2(dispatcher, (NodeModifier) modifier));
        } else {
            return x1.a_2.a(baseModifier, new a00.d_2(3, modifier, dispatcher));
        }
    }
}
