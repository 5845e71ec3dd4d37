/*
 * Captures six values and a kind code in a Function2. Each invoke forwards them unchanged and in
 * field order to one of three PickerScreens methods, followed by the Composer and the unboxed
 * flags from o1.
 */
package app.compose.lambdas;

import app.favorites.FavoriteState;

public final class StyledLambda implements kotlin.jvm.functions.Function2 {
    public final FavoriteState style;
    public final kotlin.jvm.functions.Function1 source;
    public final j0.a0_2 scale;
    public final float ratio;
    public final boolean enabled;
    public final int level;
    /**
     * 0 selects renderScreenWrapper and 1 selects showFilesContent; every other value, negatives
     * included, selects renderContentWithState.
     */
    public final int kind;
    public StyledLambda(FavoriteState style, kotlin.jvm.functions.Function1 source, j0.a0_2 scale, float ratio, boolean enabled, int level, int kind) {
        this.kind = kind;
        this.style = style;
        this.source = source;
        this.scale = scale;
        this.ratio = ratio;
        this.enabled = enabled;
        this.level = level;
    }

    /**
     * A null o1 throws NullPointerException when unboxed, whatever the kind, before PickerScreens
     * is reached.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return PickerScreens.renderScreenWrapper(style, source, scale, ratio, enabled, level, composer, changed);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return PickerScreens.showFilesContent(style, source, scale, ratio, enabled, level, composer, changed);
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int changed = (Integer) o1;
                return PickerScreens.renderContentWithState(style, source, scale, ratio, enabled, level, composer, changed);
            }
        }
    }
}
