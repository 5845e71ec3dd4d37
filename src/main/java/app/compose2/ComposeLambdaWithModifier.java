package app.compose2;

import app.filter.FilterRowKt;

import app.core.p_2;

import app.onboarding.OnBoardingViewKt;

import app.combinators.q_2;

/**
 * Every case passes the same captured values in the same order. Only the called function changes
 * with index.
 */
public final class ComposeLambdaWithModifier implements mp.f_2 {
    public final int index;
    public final q_2 modifier;
    public final mp.d_2 callback;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ComposeLambdaWithModifier(q_2 modifier2, boolean z, mp.d_2 unaryFunction, int i, int i2, int i3) {
        this.index = i3;
        this.modifier = modifier2;
        this.flag = z;
        this.callback = unaryFunction;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every index other than 0 or 1 goes to the onboarding defaults.
        switch (this.index) {
            case 0:
                return ComposeHelpers.restartToggleSection(this.modifier, this.callback, this.flag, this.changed, this.defaults, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                return FilterRowKt.FilterRowOverload(this.modifier, this.callback, this.flag, this.changed, this.defaults, (p_2) obj, ((Integer) obj2).intValue());
            default:
                return OnBoardingViewKt.OnBoardingViewDefaults(this.modifier, this.callback, this.flag, this.changed, this.defaults, (p_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes index to 1, the filter row, and takes callback before flag.
     */
    public ComposeLambdaWithModifier(q_2 modifier2, mp.d_2 unaryFunction, boolean z, int i, int i2) {
        this.index = 1;
        this.modifier = modifier2;
        this.callback = unaryFunction;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }
}
