/*
 * Routes a Function2 call, taking a Composer and a boxed Integer, to one of six composable targets
 * that all take the same five values: a boolean, two Function0 actions, the captured int and the
 * incoming changed value. Only the target differs between branches. Variants 0 to 4 select
 * explicit targets, and any other value selects promptSheet.
 */
package commonui;

/**
 * Content lambdas capturing a flag and two actions; {@code variant} picks which one runs.
 */
public final class ToggleContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Passed first to every target, unchanged.
     */
    public final boolean flag;
    /**
     * firstAction precedes secondAction in every target call, so swapping them at construction
     * swaps the parameters they fill.
     */
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    /**
     * Captured int passed to each target before the composer; the unboxed incoming changed value
     * follows the composer.
     */
    public final int changed;

    public ToggleContentLambda(boolean flag, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    /**
     * Every branch casts the composer and unboxes the changed value, so a null second argument
     * throws NullPointerException. Each branch returns the target's result directly.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ToggleViews.toggle(flag, firstAction, secondAction, changed, composer, intValue);
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return optionui.OptionToggleViews.optionToggle(flag, firstAction, secondAction, changed, composer, intValue);
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return confirmui.ConfirmViews.confirm(flag, firstAction, secondAction, changed, composer, intValue);
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return confirmui.ConfirmSheetViews.confirmSheet(flag, firstAction, secondAction, changed, composer, intValue);
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return promptui.PromptViews.prompt(flag, firstAction, secondAction, changed, composer, intValue);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return promptui.PromptSheetViews.promptSheet(flag, firstAction, secondAction, changed, composer, intValue);
                }
        }
    }
}
