/*
 * Renders the promo-code entry. renderPromoCode wraps its content in a ButtonSurface tagged
 * UgcPromoCodeEmpty, and renderPromoCodeContent lays out a clickable row: a promo icon, a weighted
 * box holding the label, and a change icon. renderPromoCode follows Compose's restartable pattern:
 * it resolves defaulted parameters from defaultFlags, builds dirty bits from changed, skips when
 * nothing changed, and registers a DispatchLambda with the restart scope. renderWithModifier
 * reorders its arguments and forwards through renderPromoCodeDefault, which sets bit 0 before
 * calling renderPromoCode.
 */
package app.ingredients.ui;

import app.compose.lambdas.DispatchLambda;
import app.compose.ui.ButtonSurface;
import app.dispatch.FragmentUtils;
import app.icons.AppIcons;
import app.recipe.form.PhotoDefaults;
import androidx.compose.ui.platform.TestTagKt;
import ui.authorcard.IndexedBinder;
import app.ui.components3.StyledTextKt;
import app.ui.c3_2;
import app.ui.y4_2;
import app.ui.z4_2;
import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.q1_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import ui2.AppTheme;

public abstract class PromoCodeScreen {

    /**
     * Takes the callback before the modifier, the reverse of renderPromoCode's order, and passes
     * both to renderPromoCodeDefault in modifier-first order.
     */
    public static kotlin.Unit renderWithModifier(kotlin.jvm.functions.Function0 clickCallback, androidx.compose.ui.Modifier modifier, int changed, int defaultFlags, androidx.compose.runtime.Composer composer, int ignored) {
        return renderPromoCodeDefault(modifier, clickCallback, changed, defaultFlags, composer, ignored);
    }

    public static kotlin.Unit preview() {
        return emptyPreview();
    }

    public static kotlin.Unit content(kotlin.jvm.functions.Function0 clickCallback, androidx.compose.runtime.Composer composer, int changed) {
        return renderPromoCodeContent(clickCallback, composer, changed);
    }

    /**
     * changed carries per-parameter bits: modifier in bits 1 and 2, clickCallback in bits 4 and 5,
     * and bit 0 as a force bit. In defaultFlags, bit 0 means the modifier was omitted and bit 1
     * means clickCallback was omitted.
     */
    public static final void renderPromoCode(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 clickCallback, androidx.compose.runtime.Composer composer, final int changed, final int defaultFlags) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(-1916052014);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        if (modifierDefault != 0) {
            // An omitted modifier is marked 6, and 6 & 19 reads as 2, the same as unchanged, so
            // defaulting never prevents skipping.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // When the caller supplied no information (bits 1 and 2 are 0), the composer compares
            // the modifier with its stored value: 4 if it differs, 2 if it is equal.
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int clickDefault = defaultFlags & 2;
        if (clickDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // changedInstance compares the callback by identity, so a new lambda object on each
            // call counts as changed (32); the same instance gives 16.
            dirty |= composerImpl.changedInstance(clickCallback) ? 32 : 16;
        }
        // Skipping requires dirty & 19 == 18, meaning both parameters are unchanged and bit 0 is
        // clear. Example: an equal modifier (2) and an equal callback (16) give 18, so a skipping
        // composer skips. A new callback gives 2 | 32 = 34, and 34 & 19 = 2 forces a render.
        // defaultFlags = 3 gives 6 | 48 = 54, and 54 & 19 = 18 still allows skipping.
        if (((dirty & 19) != 18 || !composerImpl.getSkipping())) {
            // Defaults are filled in only on the render path; on a skip, an omitted modifier or
            // callback stays as passed.
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if (clickDefault != 0) {
                // The fallback is ThunkDispatcher(0), which only returns the unit value, so a
                // defaulted click does nothing. It is created only when P returns androidx.compose.runtime.Composer.Companion.getEmpty().
                Object remembered = composerImpl.rememberedValue();
                if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = new ThunkDispatcher(0);
                    composerImpl.updateRememberedValue(remembered);
                }
                clickCallback = (kotlin.jvm.functions.Function0) remembered;
            }
            // The callback reaches the surface content only through IndexedBinder(clickCallback,
            // 9), wrapped in a tracked composableLambda keyed -224782919. The modifier chain
            // starts from the caller's modifier and ends with the UgcPromoCodeEmpty test tag.
            ButtonSurface.ButtonSurface(TestTagKt.testTag(n2_2.c(modifier.f(n2_2.a), 64), "UgcPromoCodeEmpty"), AppTheme.INSTANCE.colors(composerImpl, AppTheme.themeFlags).surface(), null, 12, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -224782919, true, new IndexedBinder(clickCallback, 9)), composerImpl, 199680, 20);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When the body ran, the restart sees the values after defaulting; after a skip it sees
        // the caller's values. Because changed and defaultFlags are passed along unchanged, a
        // restart applies the defaults again.
        androidx.compose.ui.Modifier modifier2 = modifier;
        kotlin.jvm.functions.Function0 clickCallback2 = clickCallback;
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchLambda(modifier2, clickCallback2, changed, defaultFlags, 17));
        }
    }

    private static final kotlin.Unit emptyPreview() {
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit renderPromoCodeContent(kotlin.jvm.functions.Function0 clickCallback, androidx.compose.runtime.Composer composer, int i) {
        boolean shouldRender = (i & 3) != 2;
        int force = i & 1;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // Uses the same skip test as the preview renderers: only changed & 3 == 2 with a skipping
        // composer skips the whole row.
        if ((shouldRender || !composerImpl.getSkipping())) {
            Object remembered = composerImpl.rememberedValue();
            // The interaction source comes from FragmentUtils only when P returns androidx.compose.runtime.Composer.Companion.getEmpty().
            // Otherwise the returned object is cast to f0.i_2.
            f0.i_2 interactionSource = (f0.i_2) (remembered == androidx.compose.runtime.Composer.Companion.getEmpty() ? FragmentUtils.rememberInteractionSource(composerImpl) : remembered);
            z4_2 indication = y4_2.a(0.0f, 6, 0L, true);
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            // clickCallback and the remembered interaction source enter the layout only through
            // this modifier, which is given to the row node below.
            androidx.compose.ui.Modifier clickableModifier = h0.c_2.A(b0.p_2.l(companion, interactionSource, indication, false, null, clickCallback, 28), 16);
            float f2 = 32;
            androidx.compose.ui.Modifier rowModifier = n2_2.c(clickableModifier, f2);
            j2_2 rowPolicy = h2_2.a(h0.n_2.a, androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 0);
            // The key hash, the locals and the materialized modifier are captured before the row
            // node starts. They are then applied to it in order: policy, locals, key hash,
            // modifier.
            int iHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // The box below repeats this sequence: i0, then l or s0 depending on composerImpl.getInserting(),
            // then policy, locals, key hash and modifier. Keep the two sequences in step.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            j1.j_2.H(composerImpl, rowPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            j1.j_2.H(composerImpl, rowLocals, setLocals);
            Integer num = iHashCode;
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            j1.j_2.w(composerImpl, num, setKeyHash);
            kotlin.jvm.functions.Function1 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            j1.j_2.H(composerImpl, rowMaterialized, setModifier);
            androidx.compose.ui.Modifier iconModifier = TestTagKt.testTag(n2_2.j(companion, f2), "UgcPromocodeIcon");
            AppIcons appIcons = AppIcons.INSTANCE;
            c3_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(appIcons.promoCodeIcon(), composerImpl, 0), null, iconModifier, e2.v_2.i, composerImpl, 3512, 0);
            androidx.compose.ui.Modifier modifierWeight = n2_2.b(h0.c_2.C(companion, 8, 0.0f, 2), 1.0f);
            if (!(1.0f > 0.0)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            androidx.compose.ui.Modifier weightedModifier = modifierWeight.f(new q1_2(1.0f, true));
            v2.o0_2 boxPolicy = h0.t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int iHashCode2 = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, weightedModifier);
            // The box node opens while the row is still open, so it becomes the row's second
            // child, after the promo icon.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, boxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, boxLocals, setLocals);
            FragmentUtils.applyCompositeKeyHash(iHashCode2, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, boxMaterialized, setModifier);
            h0.l0_2 fillMaxWidth = n2_2.a;
            androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
            androidx.compose.ui.Modifier labelModifier = TestTagKt.testTag(h0.x_2.a.b(fillMaxWidth, alignment), "UgcPromocodeLabel");
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(PhotoDefaults.promoCodeLabel, composerImpl, 0);
            AppTheme appTheme = AppTheme.INSTANCE;
            int flags = AppTheme.themeFlags;
            StyledTextKt.styledText(labelModifier, label, appTheme.typography(composerImpl, flags).body(), null, 0, 0, appTheme.colors(composerImpl, flags).textPrimary(), 0, false, null, null, composerImpl, 0, 0, 1976);
            // This endNode closes the box, so the change icon that follows becomes the row's third
            // child instead of sitting inside the box.
            composerImpl.endNode();
            androidx.compose.ui.Modifier changeButtonModifier = TestTagKt.testTag(n2_2.j(h0.c_2.C(companion, 0.0f, 4, 1), 24), "UgcPromocodeChangeBtn");
            c3_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(appIcons.changeIcon(), composerImpl, 0), null, changeButtonModifier, appTheme.colors(composerImpl, flags).iconTint(), composerImpl, 440, 0);
            // Closes the row. Each startReusableNode in this method is matched by one endNode, and
            // dropping either call misplaces every later node.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit renderPromoCodeDefault(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 clickCallback, int changed, int defaultFlags, androidx.compose.runtime.Composer composer, int ignored) {
        // OR-ing 1 sets bit 0 of changed before updateChangedFlags. In renderPromoCode, dirty & 19
        // then cannot equal 18, so the body always runs instead of skipping.
        renderPromoCode(modifier, clickCallback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return kotlin.Unit.INSTANCE;
    }

}
