/*
 * Composable modifier factory called with a modifier, a composer and an int. Inside one replace
 * group it gets an interaction source and wraps the base Modifier with the provider through
 * ModifierUtils. It then appends a b0.y_2 element built from that source and the stored flag, role
 * and callback.
 */
package app.ui.interaction;

public final class ModifierApplier implements kotlin.jvm.functions.Function3 {
    public final b0.z0_2 provider;
    public final boolean flag;
    public final f3.i_2 role;
    public final kotlin.jvm.functions.Function0 callback;

    public ModifierApplier(b0.z0_2 provider, boolean flag, f3.i_2 role, kotlin.jvm.functions.Function0 callback) {
        this.provider = provider;
        this.flag = flag;
        this.role = role;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        ((Number) obj3).intValue();
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // startReplaceGroup and endReplaceGroup must stay paired, or the composer's group
        // structure breaks; there is no early return between them.
        composerImpl.startReplaceGroup(-1525724089);
        Object remembered = composerImpl.rememberedValue();
        // A new interaction source is created only when the remembered slot holds androidx.compose.runtime.Composer.Companion.getEmpty().
        // Otherwise the remembered one is reused across recompositions.
        f0.i_2 interactionSource = (f0.i_2) (remembered == androidx.compose.runtime.Composer.Companion.getEmpty() ? a00.h0_2.g(composerImpl) : remembered);
        androidx.compose.ui.Modifier wrapped = ModifierUtils.wrapWithModifier(androidx.compose.ui.Modifier.Companion, interactionSource, this.provider);
        f3.i_2 role = this.role;
        kotlin.jvm.functions.Function0 callback = this.callback;
        boolean flag = this.flag;
        // The same interactionSource goes to both the provider wrapping and this element.
        androidx.compose.ui.Modifier result = wrapped.f(new b0.y_2(interactionSource, null, false, flag, null, role, callback));
        composerImpl.endReplaceGroup();
        return result;
    }
}
