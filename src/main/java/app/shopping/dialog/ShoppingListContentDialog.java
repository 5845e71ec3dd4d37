/*
 * Renders a shopping-list alert dialog body whose title, text and two button labels come from
 * string resources, passing them with an enabled flag and two callbacks to
 * AlertDialogComposables.alertDialogContent. renderContent uses the same hand-written
 * change-tracking and restart scheme as the addition dialog. Its recompose block is a kind-0
 * ShoppingListContentWrapper that comes back through contentEntry and renderContentWithFlags.
 */
package app.shopping.dialog;

import app.coroutines7.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.ComposerKey;
import app.core.DefaultKeys;
import app.core.RecomposeScope;

import app.dispatch.SwitchSupplier;

import weldato.WeldaToEvent;

import alertdialog.AlertDialogComposables;


import kotlin.jvm.functions.Function0;

public abstract class ShoppingListContentDialog {

    public static Unit entryPlaceholder() {
        return defaultUnit();
    }

    public static Unit contentEntry(Modifier modifier, Function0 leadingContent, Function0 trailingContent, boolean enabled, int flags, int extraFlags, Composer composer, int changed) {
        return renderContentWithFlags(enabled, modifier, leadingContent, trailingContent, flags, extraFlags, composer, changed);
    }

    public static Unit emptyContentPreview() {
        return fallbackUnit();
    }

    /**
     * Slots in changed: enabled 2/4/6, modifier 16/32/48, leadingContent 128/256/384,
     * trailingContent 1024/2048/3072. enabled has no default, so defaults uses only bits 2, 4 and
     * 8, for modifier, leading and trailing.
     */
    public static final void renderContent(boolean enabled, Modifier modifier, Function0 leadingContent, Function0 trailingContent, Composer composer, int changed, int defaults) {
        Modifier contentModifier;
        Function0 leadingCallback;
        Function0 trailingCallback;
        int i = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(367000148);
        // enabled is compared with changedBoolean whenever the caller left its slot empty.
        if ((changed & 6) == 0) {
            i |= composerImpl.changedBoolean(enabled) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            i |= 48;
            contentModifier = modifier;
        } else if ((changed & 48) == 0) {
            contentModifier = modifier;
            i |= composerImpl.changed(contentModifier) ? 32 : 16;
        } else {
            contentModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            i |= 384;
            leadingCallback = leadingContent;
        } else if ((changed & 384) == 0) {
            leadingCallback = leadingContent;
            i |= composerImpl.changedInstance(leadingCallback) ? 256 : 128;
        } else {
            leadingCallback = leadingContent;
        }
        if ((defaults & 8) != 0) {
            i |= 3072;
            trailingCallback = trailingContent;
        } else if ((changed & 3072) == 0) {
            trailingCallback = trailingContent;
            i |= composerImpl.changedInstance(trailingCallback) ? 2048 : 1024;
        } else {
            trailingCallback = trailingContent;
        }
        // 1171 keeps bit 0 and the low bit of all four slots; 1170 means nothing is forced and
        // each slot is unchanged or defaulted. Example: 2 + 16 + 384 + 1024 = 1426, and 1426 &
        // 1171 = 1170, so the body can be skipped.
        if (((i & 1171) != 1170 || !composerImpl.getSkipping())) {
            if ((defaults & 2) != 0) {
                contentModifier = Modifier.Companion;
            }
            ComposerKey composerKey = DefaultKeys.defaultKey;
            // These remember lookups are positional, so their order must stay the same across
            // compositions; leading and trailing each keep their own SwitchSupplier instance.
            if ((defaults & 4) != 0) {
                Object remembered = composerImpl.rememberedValue();
                if (remembered == composerKey) {
                    remembered = new SwitchSupplier(20);
                    composerImpl.updateRememberedValue(remembered);
                }
                leadingCallback = (Function0) remembered;
            }
            if ((defaults & 8) != 0) {
                Object rememberedTrailing = composerImpl.rememberedValue();
                if (rememberedTrailing == composerKey) {
                    rememberedTrailing = new SwitchSupplier(21);
                    composerImpl.updateRememberedValue(rememberedTrailing);
                }
                trailingCallback = (Function0) rememberedTrailing;
            }
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(WeldaToEvent.titleText, composerImpl, 0);
            String body = androidx.compose.ui.res.StringResources_androidKt.stringResource(WeldaToEvent.bodyText, composerImpl, 0);
            String secondaryLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(WeldaToEvent.secondaryButtonText, composerImpl, 0);
            String primaryLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(WeldaToEvent.primaryButtonText, composerImpl, 0);
            // Each mask moves one argument's slot to the slot of its position in
            // alertDialogContent: (i >> 3) & 14 puts the modifier in slot 0, 458752 puts enabled
            // in slot 5, 3670016 and 234881024 put trailing in slots 6 and 8, and 29360128 puts
            // leading in slot 7. Example: enabled changed (4) becomes 4 << 15 = 131072.
            int i2 = i << 15;
            AlertDialogComposables.alertDialogContent(contentModifier, null, null, title, body, enabled, trailingCallback, leadingCallback, trailingCallback, primaryLabel, secondaryLabel, 0L, 0L, composerImpl, ((i << 9) & 3670016) | (((i >> 3) & 14) | (458752 & i2)) | (29360128 & i2) | (234881024 & i2), 0, 6150);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The wrapper gets the resolved modifier and callbacks with the original changed and
        // defaults words, so a replay fills in defaults again.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ShoppingListContentWrapper(enabled, contentModifier, leadingCallback, trailingCallback, changed, defaults);
        }
    }

    private static final Unit defaultUnit() {
        return Unit.INSTANCE;
    }

    private static final Unit fallbackUnit() {
        return Unit.INSTANCE;
    }

    /**
     * Setting bit 0 makes i & 1171 odd, so it can never equal 1170 and a replayed call never skips
     * its body.
     */
    private static final Unit renderContentWithFlags(boolean enabled, Modifier modifier, Function0 leadingContent, Function0 trailingContent, int flags, int extraFlags, Composer composer, int changed) {
        renderContent(enabled, modifier, leadingContent, trailingContent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
