/*
 * Restart-scope lambda for three composables that share one parameter shape: a modifier, a
 * Function1 callback, a boolean and the saved changed and default flags. Compose invokes it with
 * the Composer and fresh flags. It replays the stored arguments into the function picked by the
 * index, and each callee then draws again.
 */
package app.compose2;

import app.filter.FilterRowKt;

import androidx.compose.runtime.Composer;

import app.onboarding.OnBoardingViewKt;

import androidx.compose.ui.Modifier;

public final class ComposeLambdaWithModifier implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * The last argument picks the target. ComposeHelpers passes 0 so that a restart re-enters
     * restartToggleSection.
     */
    public ComposeLambdaWithModifier(Modifier modifier2, boolean z, kotlin.jvm.functions.Function1 unaryFunction, int i, int i2, int i3) {
        this.index = i3;
        this.modifier = modifier2;
        this.flag = z;
        this.callback = unaryFunction;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are matched, so any other index runs OnBoardingViewDefaults.
        switch (this.index) {
            case 0:
                return ComposeHelpers.restartToggleSection(this.modifier, this.callback, this.flag, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FilterRowKt.FilterRowOverload(this.modifier, this.callback, this.flag, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OnBoardingViewKt.OnBoardingViewDefaults(this.modifier, this.callback, this.flag, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * This overload takes the callback before the boolean and fixes the index at 1, the
     * FilterRowOverload case.
     */
    public ComposeLambdaWithModifier(Modifier modifier2, kotlin.jvm.functions.Function1 unaryFunction, boolean z, int i, int i2) {
        this.index = 1;
        this.modifier = modifier2;
        this.callback = unaryFunction;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }
}
