/*
 * Draws the empty shopping list screen as a composable: a clickable outer node holds a column with
 * an illustration and three centred text blocks, separated by fixed spacers. ShoppingListEmpty
 * does this inside a restart group. It skips the body when the change bits for its modifier report
 * no change and the composer allows skipping. It also registers a restart lambda holding its
 * inputs. restartShoppingListEmpty calls it again with adjusted change bits, and noOp simply
 * yields Unit.
 */
package app.shopping.ui;

import app.comment.ui2.FactoryInvoker;
import app.dispatch.FragmentUtils;
import app.imageloader2.AsyncImageKt;
import app.ui.components3.StyledTextKt;
import ui.resources.ResIds;

import app.ui.q0_2;

import e2.v_2;

import app.ui.core.a0_2;
import app.ui.core.a1_2;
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

import lambdas.ComposableRestartLambda;

import ui2.AppTheme;

import app.compose.runtime.o0_2;

public abstract class ShoppingListEmptyKt {
    public static Unit noOp() {
        return noOpBody();
    }

    /**
     * The argument order differs from ShoppingListEmpty: both masks come first and the modifier
     * third, and the last int is ignored.
     */
    public static Unit restartShoppingListEmpty(int changed, int defaults, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int unused) {
        return restartShoppingListEmptyBody(modifier, changed, defaults, composer, unused);
    }

    /**
     * Bit 0 of defaults means the caller omitted the modifier, which the body then replaces with
     * the plain Modifier companion. changed holds the caller's change bits, and its low bits,
     * masked below with 6 and 3, record what is known about the modifier.
     */
    public static final void ShoppingListEmpty(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1769747273);
        int modifierDefaulted = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier currentModifier;
        // A defaulted modifier forces bits 6 on in dirty. Otherwise, if the caller left those bits
        // clear, they become 4 or 2 from composerImpl.changed(modifier). If they were already set,
        // changed is used as is.
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // Runs the body unless the low two bits equal 2 and the composer is skipping. For example,
        // an explicit modifier with changed 0 gets dirty 2 when composerImpl.changed reports no
        // change, so a skipping composer jumps to the group end. If it reports a change, dirty
        // becomes 4 and the body runs. A defaulted modifier gives 6, whose low bits are also 2, so
        // it is skipped as well.
        if (((dirty & 3) != 2 || !composerImpl.getSkipping())) {
            androidx.compose.ui.Modifier.Companion baseModifier = androidx.compose.ui.Modifier.Companion;
            // The default is applied only here, inside the body. On a skipped pass,
            // currentModifier keeps the argument as passed, and the restart scope captures that
            // value together with defaults, so the next run replaces it again.
            if (modifierDefaulted != 0) {
                currentModifier = baseModifier;
            }
            androidx.compose.ui.Modifier taggedModifier = kz.a_2.b(currentModifier, "ShoppingListEmpty").f(n2_2.c);
            // The click handler is built once. A new FactoryInvoker is stored only when P()
            // returns the androidx.compose.runtime.Composer.Companion.getEmpty() sentinel, and any other result is reused.
            Object rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new FactoryInvoker(22);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The remembered invoker is the click action, so recompositions pass the same instance
            // instead of building a new one each time.
            androidx.compose.ui.Modifier clickable = b0.p_2.n(taggedModifier, false, null, (Function0) rememberedValue, 14);
            o0_2 measurePolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializeModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, clickable);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Opens the outer node. On the first composition (inserting) a node is created from
            // the ComposeUiNode constructor, and later passes reuse the existing one. Either way,
            // the setters below then apply the measure policy, locals, key hash and modifier in
            // that order.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            j1.j_2.H(composerImpl, measurePolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            j1.j_2.H(composerImpl, localMap, setLocalMap);
            Integer keyHashValue = keyHash;
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            j1.j_2.w(composerImpl, keyHashValue, setKeyHash);
            kotlin.jvm.functions.Function1 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            j1.j_2.H(composerImpl, materializeModifier, setModifier);
            // The inner column also starts from the caller's modifier, aligned to top centre. As a
            // result, the same modifier feeds the outer node, the column and the two lower texts.
            androidx.compose.ui.Modifier align = x_2.a.b(currentModifier, androidx.compose.ui.Alignment.Companion.getTopCenter());
            c0_2 columnMeasurePolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializeModifier2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, align);
            // A second node, nested in the outer one because the outer node has not been ended
            // yet; it follows the same create-or-reuse step and setter order.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, columnLocalMap, setLocalMap);
            FragmentUtils.emitNodeSet(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, materializeModifier2, setModifier);
            // 24 is used for the gap both above and below the illustration.
            float spacerHeight = 24;
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.c(baseModifier, spacerHeight), composerImpl, 0);
            androidx.compose.ui.Modifier imagePadding = h0.c_2.C(baseModifier, 32, 0.0F, 2);
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            // Illustration from a fixed asset path, centred horizontally; the value 311 goes
            // through the same helper that sets the spacers' heights.
            AsyncImageKt.asyncImage(n2_2.c(q0_2.o(centerHorizontally, imagePadding), 311).f(n2_2.a),
                    "pictures/static/empty_shopping_list.png", null, null, 0,
                    v_2.h, null, null, null, null, null, null, null, 0, composerImpl, 196656, 0, 16348);
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.c(baseModifier, spacerHeight), composerImpl, 0);
            // Unlike the description and hint, the title is built from the centre alignment alone
            // and does not start from the caller's modifier.
            a1_2 titleAlignment = new a1_2(centerHorizontally);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(ResIds.emptyListTitle, composerImpl, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.$stable;
            r0_2 titleStyle = theme.typography(composerImpl, themeFlags).title();
            long titleColor = theme.colors(composerImpl, themeFlags).text();
            // All three texts share the theme text colour and the same trailing arguments; only
            // the typography differs, with title for the heading and body for the other two.
            StyledTextKt.styledText(titleAlignment, title, titleStyle, new t3.k_2(3), 0, 0, titleColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.c(baseModifier, 12), composerImpl, 0);
            float endPadding;
            // Both sides take 16. The hint below passes startPadding twice, which gives the same
            // 16 on each side.
            float startPadding = endPadding = 16;
            androidx.compose.ui.Modifier descriptionModifier = q0_2.o(centerHorizontally, h0.c_2.E(currentModifier, startPadding, 0.0F, endPadding, 0.0F, 10));
            String description = androidx.compose.ui.res.StringResources_androidKt.stringResource(ResIds.emptyListDescription, composerImpl, 0);
            r0_2 descriptionStyle = theme.typography(composerImpl, themeFlags).body();
            long descriptionColor = theme.colors(composerImpl, themeFlags).text();
            StyledTextKt.styledText(descriptionModifier, description, descriptionStyle, new t3.k_2(3), 0, 0, descriptionColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.c(baseModifier, 10), composerImpl, 0);
            androidx.compose.ui.Modifier hintModifier = q0_2.o(centerHorizontally, h0.c_2.E(currentModifier, startPadding, 0.0F, startPadding, 0.0F, 10));
            String hint = androidx.compose.ui.res.StringResources_androidKt.stringResource(ResIds.emptyListHint, composerImpl, 0);
            r0_2 hintStyle = theme.typography(composerImpl, themeFlags).body();
            long hintColor = theme.colors(composerImpl, themeFlags).text();
            StyledTextKt.styledText(hintModifier, hint, hintStyle, new t3.k_2(3), 0, 0, hintColor, 0, false, null, null, composerImpl, 0, 0, 1968);
            // Closes the column first and then the outer node, matching the two startReusableNode
            // calls; dropping either call leaves the node tree unbalanced.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // On a skipped pass the composer keeps what it emitted before, and nothing in the body
            // runs.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means there is nothing to register. Otherwise the scope gets a lambda
        // holding the modifier and both masks for the next run.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposableRestartLambda(currentModifier, changed, defaults, 8));
        }
    }

    private static final Unit noOpBody() {
        return Unit.INSTANCE;
    }

    private static final Unit restartShoppingListEmptyBody(androidx.compose.ui.Modifier modifier, int changed, int defaults, androidx.compose.runtime.Composer composer, int unused) {
        // Bit 1 is set in changed before updateChangedFlags adjusts it. defaults passes through
        // unchanged, so the replayed call resolves the modifier the same way as the first call.
        ShoppingListEmpty(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
