/*
 * Draws a settings row made of a styled text label and a toggle switch. DrawToggleSection builds
 * the row node, places the label, and hands ComposeLambda index 0 to the toggle content. Index 0
 * reaches toggleSwitch, which remembers a CallbackMapper around the caller's callback. On exit,
 * DrawToggleSection registers ComposeLambdaWithModifier index 0 as its restart scope. That lambda
 * re-enters DrawToggleSection through restartToggleSection with the saved arguments. The public
 * static wrappers only forward to private bodies, so that lambdas elsewhere can call them.
 */
package app.compose2;

import app.ui.e3_2;
import app.ui.f1_2;
import app.ui.t7_2;

import app.ui.components3.StyledTextKt;

import app.detail.ui.CallbackMapper;

import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.q1_2;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import app.nav.DispatchFunction;

import settings.SettingsKeys;

import ui2.AppTheme;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class ComposeHelpers {
    /**
     * Entry point for ComposeLambda index 0. Here i is the changed-flag word that Compose passes
     * in for this content lambda.
     */
    public static final Unit toggleSwitch(boolean z, kotlin.jvm.functions.Function1 unaryFunction, Composer composer, int i) {
        return toggleSwitchBody(z, unaryFunction, composer, i);
    }

    /**
     * Forwards the new toggle state to the given callback.
     */
    public static final Unit dispatchToggle(kotlin.jvm.functions.Function1 unaryFunction, boolean z) {
        return dispatchToggleBody(unaryFunction, z);
    }

    /**
     * Takes the toggle state and discards it, returning Unit.
     */
    public static final Unit ignoreToggle(boolean z) {
        return ignoreToggleBody(z);
    }

    /**
     * The wrapper takes the callback before the boolean, while the body takes the boolean first.
     * This matches the order ComposeLambdaWithModifier passes its fields in.
     */
    public static final Unit restartToggleSection(Modifier modifier2, kotlin.jvm.functions.Function1 unaryFunction, boolean z, int i, int i2, Composer composer, int i3) {
        return restartToggleSectionBody(modifier2, z, unaryFunction, i, i2, composer, i3);
    }

    /**
     * i packs changed-flags for the three parameters in three-bit slots: modifier in bits 0-2, z
     * in bits 3-5 (mask 48) and the callback in bits 6-8 (mask 384). The function fills in any
     * slot the caller left at zero.
     */
    public static final void DrawToggleSection(Modifier modifier2, boolean z, kotlin.jvm.functions.Function1 unaryFunction, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1308019068);
        // Bits of i2 mark parameters that fall back to their defaults.
        int i7 = i2 & 1;
        int i3;
        Modifier modifier22;
        // A defaulted modifier is marked 6, which counts as static. When the caller supplied no
        // flags, changed() picks 4 (changed) or 2 (same).
        if (i7 != 0) {
            i3 = i | 6;
            modifier22 = modifier2;
        } else if ((i & 6) == 0) {
            modifier22 = modifier2;
            i3 = (composerImpl.changed(modifier2) ? 4 : 2) | i;
        } else {
            modifier22 = modifier2;
            i3 = i;
        }
        // z has no default bit in i2, so only the caller's flags or changed() decide its slot: 32
        // means changed, 16 means same.
        if ((i & 48) == 0) {
            i3 |= composerImpl.changed(z) ? 32 : 16;
        }
        int i8 = i2 & 4;
        kotlin.jvm.functions.Function1 unaryFunction2;
        if (i8 != 0) {
            i3 |= 384;
            unaryFunction2 = unaryFunction;
        } else if ((i & 384) == 0) {
            unaryFunction2 = unaryFunction;
            i3 |= composerImpl.changedInstance(unaryFunction) ? 256 : 128;
        } else {
            unaryFunction2 = unaryFunction;
        }
        // Mask 147 tests the "same" bit of each slot (2, 16, 128) plus bit 0. For example, if all
        // three parameters are unchanged, i3 & 147 equals 146, and the body is skipped if the
        // composer allows it. A changed parameter or a forced restart (bit 0) draws again.
        if (((i3 & 147) != 146 || !composerImpl.getSkipping())) {
            if (i7 != 0) {
                modifier22 = Modifier.Companion;
            }
            if (i8 != 0) {
                // The default callback is created only while the stored slot still equals Composer.Companion.getEmpty().
                // Later passes reuse the stored instance.
                Object objP = composerImpl.rememberedValue();
                if (objP == Composer.Companion.getEmpty()) {
                    objP = new DispatchFunction(12);
                    composerImpl.updateRememberedValue(objP);
                }
                unaryFunction2 = (kotlin.jvm.functions.Function1) objP;
            }
            j2_2 rowScopeA = h2_2.a(h0.n_2.g, androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 6);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap compositionContextM = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier2C = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, modifier22);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // The composer creates a fresh node only while it is inserting. During recomposition
            // it reuses the node already in the slot table.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            j_2.H(composerImpl, rowScopeA, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j_2.H(composerImpl, compositionContextM, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j_2.w(composerImpl, hashCode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j_2.D(composerImpl, x2.g_2.h);
            j_2.H(composerImpl, modifier2C, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            String strX02 = androidx.compose.ui.res.StringResources_androidKt.stringResource(SettingsKeys.toggleLabel, composerImpl, 0);
            // The first argument to q1_2 below. The guard that follows requires it to be greater
            // than zero.
            float f = 1.0f;
            if (!(1.0f > 0.0d)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            StyledTextKt.styledText(new q1_2(f, true), strX02, AppTheme.THEME.typography(composerImpl, AppTheme.THEME_INDEX).bodyText(), null, 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2040);
            // The toggle content is a ComposableLambda keyed 744614056 that wraps ComposeLambda
            // index 0. That lambda carries z and the resolved callback, which may be the
            // remembered default.
            j_2.a(e3_2.a.a(Boolean.FALSE), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 744614056, true, new ComposeLambda(z, unaryFunction2, 0)), composerImpl, 56);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing was read that needs a restart scope, so
        // registration is conditional.
        ScopeUpdateScope recomposeScopeU = composerImpl.endRestartGroup();
        if (recomposeScopeU != null) {
            // The saved modifier and callback may already be defaults. The original i and i2 are
            // stored too, so the default bits are applied again on the next pass.
            recomposeScopeU.updateScope(new ComposeLambdaWithModifier(modifier22, z, unaryFunction2, i, i2, 0));
        }
    }

    private static final Unit ignoreToggleBody(boolean z) {
        return Unit.INSTANCE;
    }

    private static final Unit toggleSwitchBody(boolean z, kotlin.jvm.functions.Function1 unaryFunction, Composer composer, int i) {
        // Only the low two bits of this lambda's flags matter here. A value of 2 means unchanged
        // and not forced, which allows skipping.
        boolean z1 = (i & 3) != 2;
        int i1 = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if ((z1 || !composerImpl.getSkipping())) {
            boolean zG = composerImpl.changed(unaryFunction);
            Object objP = composerImpl.rememberedValue();
            // The wrapper is rebuilt when the callback identity changes, not only on the first
            // pass. Otherwise a stale callback would stay captured.
            if (zG || objP == Composer.Companion.getEmpty()) {
                objP = new CallbackMapper(unaryFunction, 11);
                composerImpl.updateRememberedValue(objP);
            }
            kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) objP;
            AppTheme theme = AppTheme.THEME;
            int themeIndex = AppTheme.THEME_INDEX;
            // The checked state z and the remembered onChange are passed to t7_2.a. The accent,
            // secondary and tertiary colors come from the current AppTheme.
            t7_2.a(z, onChange, null, false, f1_2.s(theme.colors(composerImpl, themeIndex).accentColor(), 0L, theme.colors(composerImpl, themeIndex).secondaryColor(), theme.colors(composerImpl, themeIndex).tertiaryColor(), composerImpl, 998), composerImpl, 0, 28);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dispatchToggleBody(kotlin.jvm.functions.Function1 unaryFunction, boolean z) {
        // The boolean is boxed before the call because Function1 takes an Object. The callback's
        // own return value is dropped.
        unaryFunction.invoke(Boolean.valueOf(z));
        return Unit.INSTANCE;
    }

    private static final Unit restartToggleSectionBody(Modifier modifier2, boolean z, kotlin.jvm.functions.Function1 unaryFunction, int i, int i2, Composer composer, int i3) {
        // OR-ing 1 into the saved flags sets the force bit. updateChangedFlags then adjusts the
        // flags before DrawToggleSection runs again.
        DrawToggleSection(modifier2, z, unaryFunction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
