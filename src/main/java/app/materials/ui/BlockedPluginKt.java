/*
 * Draws a full-screen blocked-content view in Jetpack Compose: an outer box holds a column with an
 * image, a title and a description, and a primary button that sits in the box after the column.
 * BlockedPlug and BlockedPlugWithKey are thin entry points that forward to BlockedPlugContent,
 * which does all the work. BlockedPlugContent builds a dirty mask from the caller's changed bits
 * and the defaults bits. It then either emits the nodes or skips when nothing changed. Last, it
 * registers a DispatchLambda so Compose can call it again later with the same modifier, onClick,
 * changed and defaults.
 */
package app.materials.ui;

import app.compose.NodeUpdates;
import app.compose.lambdas.DispatchLambda;
import app.materials3.StringResources;
import app.resources.DrawableResources;
import app.ui.buttons.PrimaryButtonKt;
import app.ui.components3.StyledTextKt;
import app.util2.AppUtils;
import content.models.LazyDependencyFactory;
import app.ui.core.a0_2;
import app.ui.core.c0_2;
import app.ui.core.n2_2;
import app.ui.core.t_2;
import app.ui.core.x_2;
import i3.r0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui2.AppTheme;
import app.compose.runtime.o0_2;
import ui.layout.e_2;
import ui.layout.f_2;
import ui.layout.g_2;

public abstract class BlockedPluginKt {
    /**
     * Takes onClick before modifier but passes modifier first to BlockedPlugWithKey, so the order
     * must be swapped whenever either signature changes; the last int parameter is never read.
     */
    public static Unit BlockedPlug(Function0 onClick, androidx.compose.ui.Modifier modifier, int changed, int defaults, androidx.compose.runtime.Composer composer, int unused) {
        return BlockedPlugWithKey(modifier, onClick, changed, defaults, composer, unused);
    }

    /**
     * Returns Unit.INSTANCE through unitResult and does no composing.
     */
    public static Unit BlockedPlugDefault() {
        return unitResult();
    }

    /**
     * Bit 1 of defaults means no modifier was passed, so it falls back to androidx.compose.ui.Modifier.Companion. Bit 2 means no
     * onClick was passed, so it falls back to a remembered LazyDependencyFactory(11).
     */
    public static final void BlockedPlugContent(androidx.compose.ui.Modifier modifier, Function0 onClick, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The key opens a restart group that must be closed by the endRestartGroup call at the end
        // on both the compose and the skip path, or the composer's group stack goes out of
        // balance.
        composerImpl.startRestartGroup(-1386526738);
        // Bits 0x6 of dirty track modifier: 4 means changed and 2 means unchanged. If the caller
        // already set bits in that mask they are kept, otherwise composer.changed decides. A
        // defaulted modifier gets both bits so it is never compared.
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Bits 0x30 of dirty track onClick the same way, with 32 for changed and 16 for unchanged;
        // changedInstance compares the lambda instance rather than calling equals.
        int onClickDefault = defaults & 2;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x30;
            currentOnClick = onClick;
        } else if ((changed & 0x30) == 0) {
            currentOnClick = onClick;
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        } else {
            currentOnClick = onClick;
        }
        // Skips only when the masked bits equal 18, meaning modifier unchanged (2) and onClick
        // unchanged (16) with bit 0x1 clear, and the composer allows skipping. For example, an
        // unchanged onClick with a changed modifier gives dirty 20, and 20 & 0x13 = 16, so the
        // body runs again. A set bit 0x1 also forces it to run.
        if (((dirty & 0x13) != 18 || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            // Defaults are resolved only on this path; the skip path keeps the passed-in values,
            // and those are what the restart lambda captures.
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            if (onClickDefault != 0) {
                // A P() result equal to the androidx.compose.runtime.Composer.Companion.getEmpty() sentinel means nothing is stored yet. The
                // factory is then created and stored with p0, so later passes get back the same
                // instance.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = new LazyDependencyFactory(11);
                    composerImpl.updateRememberedValue(remembered);
                }
                currentOnClick = (Function0) remembered;
            }
            // Outer box filling the available space
            androidx.compose.ui.Modifier boxModifier = currentModifier.f(n2_2.c);
            o0_2 boxPolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            f_2 constructor = g_2.b;
            // Opens the box node; on first composition a new node is created, and on later ones
            // the existing node is reused. The matching endNode is the last call in this branch.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // The same four setter objects and the applyKeyHash function are reused for the column
            // node below, so both nodes get their properties written in the same order.
            e_2 setMeasurePolicy = g_2.f;
            j1.j_2.H(composerImpl, boxPolicy, setMeasurePolicy);
            e_2 setLocals = g_2.e;
            j1.j_2.H(composerImpl, boxLocals, setLocals);
            Integer boxHash = boxKeyHash;
            e_2 setKeyHash = g_2.g;
            j1.j_2.w(composerImpl, boxHash, setKeyHash);
            kotlin.jvm.functions.Function1 applyKeyHash = g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            e_2 setModifier = g_2.d;
            j1.j_2.H(composerImpl, boxMaterialized, setModifier);
            // Centered column with image, title and description
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.Alignment center = androidx.compose.ui.Alignment.Companion.getCenter();
            x_2 boxScope = x_2.a;
            androidx.compose.ui.Modifier columnModifier = boxScope.b(companion, center);
            c0_2 columnPolicy = a0_2.a(h0.n_2.c, centerHorizontally, composerImpl, 48);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            // The column reuses the box's node constructor; its endNode call comes before the
            // button so the button becomes a child of the box.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, columnPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, columnLocals, setLocals);
            NodeUpdates.updateKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, columnMaterialized, setModifier);
            // The drawable id is picked by AppUtils.chooseInt between the two blocked-plug images
            // before painterResource loads it.
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(AppUtils.chooseInt(DrawableResources.blockedPlugImage, DrawableResources.blockedPlugImageAlt, composerImpl, 0), composerImpl, 0);
            androidx.compose.ui.Modifier imageModifier = kz.a_2.b(companion, "BlockedPlugImage");
            // This one value of 16 is reused for the image, the description and the button calls,
            // while the title uses a literal 12.
            float padding = 16;
            androidx.compose.foundation.ImageKt.Image(painter, null, h0.c_2.E(imageModifier, 0.0F, 0.0F, 0.0F, padding, 7), null, null, 0.0F, null, composerImpl, 440, 120);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.blockedPlugTitle, composerImpl, 0);
            AppTheme theme = AppTheme.INSTANCE;
            // These stable flags go with each typography lookup, for the title and again for the
            // description.
            int themeFlags = AppTheme.stableFlags;
            r0_2 titleStyle = theme.typography(composerImpl, themeFlags).titleStyle();
            StyledTextKt.styledText(h0.c_2.E(kz.a_2.b(companion, "BlockedPlugTitle"), 0.0F, 0.0F, 0.0F, 12, 7), title, titleStyle, null, 0, 0, 0L, 0,
                    false, null, null, composerImpl, 6, 0, 2040);
            String description = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.blockedPlugDescription, composerImpl, 0);
            r0_2 descriptionStyle = theme.typography(composerImpl, themeFlags).bodyStyle();
            StyledTextKt.styledText(h0.c_2.C(kz.a_2.b(companion, "BlockedPlugDescription"), padding, 0.0F, 2), description, descriptionStyle, new t3.k_2(3), 0, 0, 0L,
                    0, false, null, null, composerImpl, 6, 0, 2032);
            // This closes the column before the button is emitted. The button is therefore aligned
            // by boxScope with androidx.compose.ui.Alignment.Companion.getBottomCenter() and is not stacked in the column.
            composerImpl.endNode();
            String buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.blockedPlugButton, composerImpl, 0);
            PrimaryButtonKt.primaryButton(boxScope.b(h0.c_2.A(kz.a_2.b(companion, "BlockedPlugButton").f(n2_2.a), padding), androidx.compose.ui.Alignment.Companion.getBottomCenter()), buttonText, null, null, currentOnClick,
                    composerImpl, dirty << 9 & 0xe000, 12);
            composerImpl.endNode();
        } else {
            // When skipping, the composer keeps the nodes emitted on the previous pass and moves
            // to the end of the group.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means there is no restart scope to register, so nothing is scheduled;
        // otherwise the lambda keeps the original changed and defaults, so a restart resolves
        // defaults again in the same way.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DispatchLambda(currentModifier, currentOnClick, changed, defaults, 14));
        }
    }

    /**
     * Shared Unit return for BlockedPlugDefault.
     */
    private static Unit unitResult() {
        return Unit.INSTANCE;
    }

    /**
     * Sets bit 0x1 in changed before updateChangedFlags, so the restarted call does not skip on
     * its first check; the last int parameter is ignored.
     */
    private static Unit BlockedPlugWithKey(androidx.compose.ui.Modifier modifier, Function0 onClick, int changed, int defaults, androidx.compose.runtime.Composer composer, int unused) {
        BlockedPlugContent(modifier, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
