/*
 * Draws the shopping-list addition alert as a Compose dialog and handles Compose's
 * skip-and-restart protocol by hand. additionAlertDialog reads the changed and defaults bit words,
 * decides whether its body can be skipped, fills in omitted arguments and registers a
 * DialogContentWrapper so the runtime can rerun it. The replay comes back through dialogEntry and
 * dialogWithFlags. moveButtonContent and closeButtonContent draw two tagged text buttons and are
 * reached through their own entry methods.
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

import ui.CampaignSettings;

import androidx.compose.ui.platform.TestTagKt;

import kotlin.jvm.functions.Function0;

import lambdas.ComposableLambdaFactory;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ui.authorcard.IndexedBinder;

import ui2.AppTheme;

public abstract class ShoppingListAdditionAlertDialog {

    public static Unit emptyPlaceholder() {
        return defaultUnit();
    }

    public static Unit dialogEntry(Modifier modifier, Function0 content, Function0 onDismiss, int flags, int extraFlags, Composer composer, int changed) {
        return dialogWithFlags(modifier, content, onDismiss, flags, extraFlags, composer, changed);
    }

    public static Unit moveButtonEntry(Function0 content, Composer composer, int changed) {
        return moveButtonContent(content, composer, changed);
    }

    public static Unit closeButtonEntry(Function0 content, Composer composer, int changed) {
        return closeButtonContent(content, composer, changed);
    }

    public static Unit emptyPreview() {
        return fallbackUnit();
    }

    /**
     * In changed, each parameter owns a slot: modifier 2/4/6, content 16/32/48, onDismiss
     * 128/256/384, where the low value means unchanged, the middle means changed and the sum is
     * written for omitted arguments; bit 0 forces a rerun. In defaults, bits 1, 2 and 4 mark
     * modifier, content and onDismiss as omitted.
     */
    public static final void additionAlertDialog(Modifier modifier, Function0 content, Function0 onDismiss, Composer composer, int changed, int defaults) {
        Modifier dialogModifier;
        Function0 contentCallback;
        Function0 dismissCallback;
        int i = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1298866792);
        if ((defaults & 1) != 0) {
            i |= 6;
            dialogModifier = modifier;
        } else if ((changed & 6) == 0) {
            dialogModifier = modifier;
            i |= composerImpl.changed(dialogModifier) ? 4 : 2;
        } else {
            dialogModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            i |= 48;
            contentCallback = content;
        } else if ((changed & 48) == 0) {
            contentCallback = content;
            i |= composerImpl.changedInstance(contentCallback) ? 32 : 16;
        } else {
            contentCallback = content;
        }
        if ((defaults & 4) != 0) {
            i |= 384;
            dismissCallback = onDismiss;
        } else if ((changed & 384) == 0) {
            dismissCallback = onDismiss;
            i |= composerImpl.changedInstance(dismissCallback) ? 256 : 128;
        } else {
            dismissCallback = onDismiss;
        }
        // Mask 147 keeps bit 0 and the low bit of each slot, and equals 146 only with no forced
        // rerun and every slot unchanged or defaulted. Example: modifier unchanged (2), content
        // omitted (48), onDismiss unchanged (128) give 178, and 178 & 147 = 146, so the body is
        // skipped if the composer is skipping.
        if (((i & 147) != 146 || !composerImpl.getSkipping())) {
            if ((defaults & 1) != 0) {
                dialogModifier = Modifier.Companion;
            }
            ComposerKey composerKey = DefaultKeys.defaultKey;
            if ((defaults & 2) != 0) {
                // Remembered values are read by position in the group, so these two lookups must
                // keep this order; the first composition finds the empty key and stores a new
                // SwitchSupplier, and later ones get that same instance back.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == composerKey) {
                    remembered = new SwitchSupplier(18);
                    composerImpl.updateRememberedValue(remembered);
                }
                contentCallback = (Function0) remembered;
            }
            if ((defaults & 4) != 0) {
                Object rememberedDismiss = composerImpl.rememberedValue();
                if (rememberedDismiss == composerKey) {
                    rememberedDismiss = new SwitchSupplier(19);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                dismissCallback = (Function0) rememberedDismiss;
            }
            Modifier taggedModifier = TestTagKt.testTag(dialogModifier, "ShoppingListAdditionAlertDialog");
            long containerColor = AppTheme.palette.resolve(composerImpl, AppTheme.scheme).surfaceColor();
            ComposableLambdaImpl confirmButton = ComposableLambdaFactory.rememberLambda(727790560, new IndexedBinder(contentCallback, 1), composerImpl);
            ComposableLambdaImpl dismissButton = ComposableLambdaFactory.rememberLambda(-677401118, new IndexedBinder(dismissCallback, 2), composerImpl);
            ArticleItem articleItem = ArticleItem.INSTANCE;
            // (i >> 6) & 14 moves the onDismiss slot down to the first slot, where dismissCallback
            // is passed; onDismiss marked changed (256) becomes 4.
            CampaignSettings.alertDialog(dismissCallback, confirmButton, taggedModifier, dismissButton, articleItem.titleContent(), articleItem.textContent(), null, containerColor, 0L, null, composerImpl, ((i >> 6) & 14) | 224304, 832);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Only a non-null scope gets a block, which replays the call with the resolved arguments
        // and the original changed and defaults words, so defaults are filled in again on replay.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogContentWrapper(dialogModifier, contentCallback, dismissCallback, changed, defaults, 0);
        }
    }

    private static final Unit defaultUnit() {
        return Unit.INSTANCE;
    }

    private static final Unit fallbackUnit() {
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped only when (changed & 3) == 2, meaning bit 1 is set and bit 0 clear, and
     * the composer is skipping.
     */
    private static final Unit moveButtonContent(Function0 content, Composer composer, int changed) {
        Modifier taggedModifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int i = changed & 1;
        if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
            taggedModifier = TestTagKt.testTag(Modifier.Companion, "ShoppingListAdditionAlertDialogMoveBut");
            CampaignSettings.textButton(content, taggedModifier, null, null, null, ArticleItem.INSTANCE.moveButtonLabel(), composerImpl, 805306416, 508);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same skip rule as moveButtonContent; only the test tag and the label differ.
     */
    private static final Unit closeButtonContent(Function0 content, Composer composer, int changed) {
        Modifier taggedModifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int i = changed & 1;
        if (((changed & 3) != 2 || !composerImpl.getSkipping())) {
            taggedModifier = TestTagKt.testTag(Modifier.Companion, "ShoppingListAdditionAlertDialogCloseBut");
            CampaignSettings.textButton(content, taggedModifier, null, null, null, ArticleItem.INSTANCE.closeButtonLabel(), composerImpl, 805306416, 508);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The | 1 sets bit 0, the force bit that additionAlertDialog's skip test checks, so a replay
     * runs the body instead of skipping it.
     */
    private static final Unit dialogWithFlags(Modifier modifier, Function0 content, Function0 onDismiss, int flags, int extraFlags, Composer composer, int changed) {
        additionAlertDialog(modifier, content, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
