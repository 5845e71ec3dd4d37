/*
 * Renders an app bar inside a restartable composition group, and fills in a default modifier and a
 * default action when the caller's defaults mask asks for them. chipContent and renderChipContent
 * set bit 0 of the changed flags and forward to chipContentImpl. The two chipContentImpl overloads
 * differ only in parameter order. chipContentImpl uses per-argument change bits to decide whether
 * it may skip. If it does not skip, it passes the modifier, the ThemeStrings.screenTitle string,
 * the action and a tint from the current theme colors to AppBarKt.AppBar. When the group ends, it
 * hands the composer a RestartAction that carries the same arguments.
 */
package app.video.ui;

import androidx.compose.ui.Modifier;

import app.core.ChangedFlags;
import app.core.DefaultKeys;
import app.core.RestartScope;
import app.core.UiComposer;
import app.core.UiComposerImpl;

import app.coroutines7.UnitValue;

import app.food2.AppBarKt;

import app.theme.ThemeStrings;

import app.ui.screens.RestartAction;

import graphics.ColorFilterParams;

import kotlin.jvm.functions.Function0;

import ui2.AppTheme;

public abstract class ComposeStubs {
    private static final UnitValue unitInstance() {
        return UnitValue.INSTANCE;
    }

    /**
     * Bit 0 is ORed into the caller's flags before ChangedFlags.update, and the trailing int
     * parameter is never read.
     */
    private static final UnitValue renderChipContent(Modifier modifier, Function0 action, int changed, int defaults, UiComposer composer, int unused) {
        chipContentImpl(modifier, action, composer, ChangedFlags.update(changed | 1), defaults);
        return unitInstance();
    }

    public static UnitValue chipContent(Function0 action, Modifier modifier, int changed, int defaults, UiComposer composer, int unused) {
        return renderChipContent(modifier, action, changed, defaults, composer, unused);
    }

    public static UnitValue emptyUnit() {
        return unitInstance();
    }

    /**
     * Swaps composer and action into the order the main overload expects.
     */
    public static final void chipContentImpl(Modifier modifier, UiComposer composer, Function0 action, int changed, int defaults) {
        chipContentImpl(modifier, action, composer, changed, defaults);
    }

    public static final void chipContentImpl(Modifier modifier, Function0 action, UiComposer composer, int changed, int defaults) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(867846242);
        Modifier currentModifier = modifier;
        Function0 currentAction = action;
        // Bits 1-3 describe the modifier argument, bits 4-6 the action argument.
        int flags = changed;
        // A defaulted modifier gets both slot bits (6), so it counts as unchanged for the skip
        // test below.
        if ((defaults & 1) != 0) {
            flags |= 6;
        } else if ((changed & 6) == 0) {
            // Asks the composer only when the caller gave no bits for this slot: 4 if the modifier
            // changed, 2 if it did not.
            flags |= composerImpl.changed(currentModifier) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 48) == 0) {
            flags |= composerImpl.changedInstance(currentAction) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and the low "unchanged" bit of each slot. Unchanged modifier (2)
        // plus unchanged action (16) gives 18, so it may skip. A changed modifier gives 4 plus 16,
        // masked to 16, so it recomposes.
        if (((flags & 19) != 18 || !composerImpl.getSkipping())) {
            if ((defaults & 1) != 0) {
                currentModifier = Modifier.Companion;
            }
            if ((defaults & 2) != 0) {
                Object remembered = composerImpl.rememberedValue();
                // The sentinel means nothing is stored yet, so a FactoryFunction(0) is created
                // once and reused on later passes instead of a new instance each time.
                if (remembered == DefaultKeys.defaultKey) {
                    remembered = new FactoryFunction(0);
                    composerImpl.updateRememberedValue(remembered);
                }
                currentAction = (Function0) remembered;
            }

            // Keeps the modifier slot in bits 1-3 and shifts the action slot from bits 4-6 up to
            // bits 10-12, which matches the action being AppBar's fourth argument.
            AppBarKt.AppBar(currentModifier, androidx.compose.ui.res.StringResources_androidKt.stringResource(ThemeStrings.screenTitle, composerImpl, 0), false, currentAction, null, new ColorFilterParams(AppTheme.colors.current(composerImpl, AppTheme.fallbackColors).tintColor(), 5), null, null, null, composerImpl, (flags & 14) | ((flags << 6) & 7168), 468);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Uses the resolved arguments but the caller's original changed and defaults values.
            scope.block = new RestartAction(currentModifier, currentAction, changed, defaults, 3);
        }
    }
}
