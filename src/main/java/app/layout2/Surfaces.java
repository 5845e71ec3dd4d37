/*
 * Composable drawing helpers that share two radius constants. drawBox makes a clickable region
 * whose click callback is remembered per color and shows centered sheet content through a
 * SheetLambda carrying the background color. drawIcon pads a modifier using both radii and draws
 * an icon inside a box. Each function registers a restart lambda holding its arguments so Compose
 * can re-run it.
 */
package app.layout2;

import app.ui.card.SwitchDispatcher;
import app.combinators.Alignment;
import app.combinators.BoxLayout;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core.DefaultKeys;
import app.core.RecomposeScope;
import foundation.ColorSource;
import kotlin.jvm.functions.Function1;
import lambdas.ComposableLambdaFactory;
import app.ui.core.MaterialTheme;
import app.ui.core.ModifierPadding;
import material.BoxRecompose;
import app.profile.ui.DispatchingCallback;
import semantics.ClickableKt;
import sheet.SheetLambda;
import app.util3.AppUtils;
import welnevio.ui.DispatchLambda;

public abstract class Surfaces {
    public static final float baseRadius;
    public static final float innerRadius;

    static {
        baseRadius = 25;
        // 25 * 2 / 2.4142137 gives about 20.71.
        innerRadius = baseRadius * 2.0f / 2.4142137f;
    }

    public static final void drawBox(ColorSource color, Modifier modifier, long backgroundColor, Composer composer, int changed) {
        final ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1776202187);
        // Bit 0x80 is always set for the backgroundColor slot, so skipping depends on color (0x2),
        // modifier (0x10) and bit 0x1: with both unchanged and changed 0, dirty is 0x92 and the
        // body may be skipped.
        int dirty = (composer2.changed(color) ? 4 : 2) | changed | (composer2.changed(modifier) ? 32 : 16) | 0x80;
        if (((dirty & 0x93) != 0x92 || !composer2.getSkipping())) {
            composer2.startDefaults();
            // The passed backgroundColor survives only when the caller set bit 0x1 and the
            // defaults are still valid; in every other case it is replaced by the fixed value in
            // the else branch.
            if (((changed & 0x1) != 0x0) && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                // 0xFFFFFC7F clears bits 0x380, the backgroundColor slot, in both branches.
                dirty &= 0xFFFFFC7F;
            }
            else {
                dirty &= 0xFFFFFC7F;
                backgroundColor = 9205357640488583168L;
            }
            composer2.endDefaults();
            // Keeps only the color's bits; a value of 4 means the color changed, which forces a
            // new click callback to be remembered.
            final int dirty5 = dirty & 0xE;
            final boolean changed2 = dirty5 == 4;
            Object value = composer2.rememberedValue();
            if (changed2 || value == DefaultKeys.defaultKey) {
                value = new DispatchingCallback(18, color);
                composer2.updateRememberedValue(value);
            }
            final Modifier clickable = ClickableKt.clickable(modifier, false, (Function1) value);
            AppUtils.ShowSheetContent(color, Alignment.Center, ComposableLambdaFactory.composableLambda(-1653527038, new SheetLambda(backgroundColor, clickable), composer2), composer2, dirty5 | 0x1B0);
        }
        else {
            composer2.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures backgroundColor after the defaults step may have replaced
        // it, together with the original changed value.
        endRestartGroup.updateScope = new BoxRecompose(color, modifier, backgroundColor, changed);
    }

    public static final void drawIcon(Modifier modifier, int changed, Composer composer, int defaults) {
        final ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(694251107);
        // Bit 0x1 of defaults means modifier was omitted; it is then treated as unchanged (bits 6)
        // and replaced with Modifier.Companion before use.
        final int defaultModifier = defaults & 0x1;
        int dirty2;
        if (defaultModifier != 0x0) {
            dirty2 = changed | 6;
        }
        else {
            dirty2 = (composer2.changed(modifier) ? 4 : 2) | changed;
        }
        // Example: modifier unchanged with changed 0 gives dirty2 2, so dirty2 & 3 equals 2 and
        // the call may skip while the composer is skipping.
        if (((dirty2 & 0x3) != 0x2 || !composer2.getSkipping())) {
            if (defaultModifier != 0x0) {
                modifier = Modifier.Companion;
            }
            // Padding takes innerRadius (about 20.71) and baseRadius (25) in that order.
            final Modifier box = BoxLayout.box(MaterialTheme.surfacePadding(modifier, innerRadius, baseRadius), new SwitchDispatcher(25));
            ModifierPadding.Icon(composer2, box);
        }
        else {
            composer2.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda receives modifier after any default substitution, along with the
        // original changed and defaults values.
        endRestartGroup.updateScope = new DispatchLambda(modifier, changed, defaults);
    }
}
