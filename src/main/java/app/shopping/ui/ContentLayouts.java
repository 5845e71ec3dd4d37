/*
 * Builds a clickable row in Jetpack Compose: a box with a string-resource text, a spacer, and an
 * icon box with a drawable resource, where the row and the icon box both run the same click
 * action. contentLayout is the restartable composable body. content and restartContentLayout form
 * the entry that re-runs it, forwarding the arguments and marking the call as forced. The changed
 * and defaults masks follow the Compose compiler convention of two bits per parameter for change
 * state and one bit per defaulted parameter. Nodes are opened and closed in strict nesting, and
 * remembered slots are read in order, so the call sequence must stay as written.
 */
package app.shopping.ui;

import app.dispatch.FragmentUtils;

import app.ui.components3.StyledTextKt;

import ui2.AppTheme;

import app.util2.AppUtils;

import app.ui.y4_2;

import callbacks.CallbackLambdas;

import composables.ComposableFactory2Wrapper;

import app.ui.core.h2_2;
import app.ui.core.j2_2;
import app.ui.core.n2_2;
import app.ui.core.t_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.graphics.painter.Painter;

import app.compose.runtime.o0_2;

import kotlin.Unit;

public abstract class ContentLayouts {
    /**
     * Adapter whose parameter order puts changed and defaults before the Composer. Only the first
     * six arguments are forwarded to restartContentLayout.
     */
    public static Unit content(
            int textId,
            int iconId,
            kotlin.jvm.functions.Function0 onClick,
            int changed,
            int defaults,
            androidx.compose.runtime.Composer composer,
            int ignored
    ) {
        return restartContentLayout(
                textId,
                iconId,
                onClick,
                changed,
                defaults,
                composer,
                ignored
        );
    }

    private static final Unit emptyUnit() {
        return Unit.INSTANCE;
    }

    /**
     * textId and iconId are resource ids. changed carries the caller's per-parameter bits: textId
     * in bits 1–2, iconId in bits 4–5, onClick in bits 7–8, and bit 0 forcing recomposition. A set
     * defaults bit 2 (value 4) means onClick was omitted and a remembered default replaces it.
     */
    public static final void contentLayout(
            int textId,
            int iconId,
            kotlin.jvm.functions.Function0 onClick,
            androidx.compose.runtime.Composer composer,
            int changed,
            int defaults
    ) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group key must stay unique and stable for this function. endRestartGroup
        // below closes the group whether the body ran or was skipped.
        composerImpl.startRestartGroup(-1176723181);
        int dirty;
        // If the caller supplied no state for textId, the composer decides: 4 means changed and 2
        // means same. Otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(textId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same check for iconId, one pair higher: 32 means changed and 16 means same.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(iconId) ? 32 : 16;
        }
        int onClickDefault = defaults & 4;
        kotlin.jvm.functions.Function0 clickAction;
        // An omitted onClick is marked static (0x180), so it never forces recomposition. Its real
        // value is substituted from the remembered slot once the body runs.
        if (onClickDefault != 0) {
            dirty |= 0x180;
            clickAction = onClick;
        } else if ((changed & 0x180) == 0) {
            clickAction = onClick;
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        } else {
            clickAction = onClick;
        }
        // 0x93 keeps bit 0 and the low bit of each parameter's pair, and equals 146 only when
        // textId is 2, iconId is 16, onClick is 128 or 0x180, and bit 0 is clear. Example: 2 | 16
        // | 0x180 = 0x192, and 0x192 & 0x93 = 0x92 = 146, so a skipping composer skips the body.
        // With textId changed (4), the masked value is 0x90 and the body runs.
        if (((dirty & 0x93) != 146 || !composerImpl.getSkipping())) {
            j1.g_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (onClickDefault != 0) {
                // Composer.Empty marks a slot never written. CallbackLambdas(17) is therefore
                // created on first composition and the same instance is reused afterwards as the
                // click action.
                Object remembered = composerImpl.rememberedValue();
                if (remembered == empty) {
                    remembered = new CallbackLambdas(17);
                    composerImpl.updateRememberedValue(remembered);
                }
                clickAction = (kotlin.jvm.functions.Function0) remembered;
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stability = AppTheme.stability;
            p0.e_2 cardShape = theme.shapes(composerImpl, stability).getLarge();
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier clipped = b2.i_2.b(modifier, cardShape);
            // The row's interaction source is read from the next remembered slot. When that slot
            // is empty, FragmentUtils.createRememberedObject supplies the value. The result is
            // cast to f0.i_2 and passed with clickAction to b0.p_2.l to build the row modifier.
            Object interactionSource = composerImpl.rememberedValue();
            androidx.compose.ui.Modifier clickable = b0.p_2.l(
                    clipped,
                    (f0.i_2) (interactionSource == empty ? FragmentUtils.createRememberedObject(composerImpl) : interactionSource),
                    y4_2.a(0.0F, 6, 0L, false),
                    false,
                    null,
                    clickAction,
                    28
            );

            // Row: title box, spacer and icon button
            androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // Row node: the measure policy, composition locals and materialized modifier are
            // captured before startReusableNode. On first composition (getInserting) a node is
            // created; otherwise the existing one is reused. The policy, locals, key hash and
            // modifier are then applied through the ComposeUiNode setters.
            j2_2 rowPolicy = h2_2.a(h0.n_2.a, verticalAlignment, composerImpl, 48);
            int rowHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, clickable);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            j1.j_2.H(composerImpl, rowPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            j1.j_2.H(composerImpl, rowLocals, setLocals);
            Integer rowHashBoxed = rowHash;
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            j1.j_2.w(composerImpl, rowHashBoxed, setKeyHash);
            kotlin.jvm.functions.Function1 applyKeyHash = x2.g_2.h;
            j1.j_2.D(composerImpl, applyKeyHash);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            j1.j_2.H(composerImpl, rowModifier, setModifier);

            // Title box
            androidx.compose.ui.Modifier textBoxModifier = b0.p_2.h(
                    modifier,
                    theme.colors(composerImpl, stability).getBackground(),
                    theme.shapes(composerImpl, stability).getLarge()
            );
            // Text box node, nested inside the row, which stays open until the final endNode. Its
            // setters reuse the function references fetched for the row.
            o0_2 textBoxPolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int textBoxHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap textBoxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier textBoxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, textBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, textBoxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, textBoxLocals, setLocals);
            FragmentUtils.emitNodeSet(textBoxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, textBoxMaterialized, setModifier);
            StyledTextKt.styledText(
                    h0.c_2.A(modifier, 4),
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(textId, composerImpl, 0),
                    theme.typography(composerImpl, stability).getBody(),
                    null,
                    0,
                    0,
                    theme.colors(composerImpl, stability).getText(),
                    0,
                    false,
                    null,
                    null,
                    composerImpl,
                    6,
                    0,
                    1976
            );
            // Closes only the text box. The spacer and icon box that follow are still children of
            // the row.
            composerImpl.endNode();
            float spacing = 8;
            androidx.compose.foundation.layout.SpacerKt.Spacer(n2_2.n(modifier, spacing), composerImpl, 0);

            // Icon button box
            androidx.compose.ui.Modifier iconBoxClipped = b2.i_2.b(
                    n2_2.j(h0.c_2.C(modifier, spacing, 0.0F, 2), 40),
                    theme.shapes(composerImpl, stability).getMedium()
            );
            // A second interaction source read from its own slot, separate from the row's. The
            // icon box builds its own click modifier with the same clickAction, so a tap there
            // runs the same action as the row.
            Object iconInteractionSource = composerImpl.rememberedValue();
            androidx.compose.ui.Modifier iconBoxModifier = b0.p_2.h(
                    b0.p_2.l(
                            iconBoxClipped,
                            (f0.i_2) (iconInteractionSource == empty ? FragmentUtils.createRememberedObject(composerImpl) : iconInteractionSource),
                            y4_2.a(0.0F, 6, 0L, false),
                            false,
                            null,
                            clickAction,
                            28
                    ),
                    theme.colors(composerImpl, stability).getSurface(),
                    theme.shapes(composerImpl, stability).getMedium()
            );
            o0_2 iconBoxPolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int iconBoxHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap iconBoxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier iconBoxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, iconBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, iconBoxPolicy, setMeasurePolicy);
            j1.j_2.H(composerImpl, iconBoxLocals, setLocals);
            FragmentUtils.emitNodeSet(iconBoxHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
            j1.j_2.H(composerImpl, iconBoxMaterialized, setModifier);
            androidx.compose.ui.Modifier iconModifier = n2_2.j(modifier, 18);
            // dirty >> 3 & 14 moves iconId's change bits (4–5) into painterResource's
            // first-parameter slot (bits 1–2). For an unchanged iconId, 16 >> 3 = 2 and 2 & 14 =
            // 2, so painterResource is told the id is the same.
            Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(iconId, composerImpl, dirty >> 3 & 14);
            // The tint comes from AppUtils.chooseLong given the theme's primary and secondary
            // colors, and is passed to Image wrapped in e2.n_2.
            long tint = AppUtils.chooseLong(
                    theme.colors(composerImpl, stability).getPrimary(),
                    theme.colors(composerImpl, stability).getSecondary(),
                    composerImpl,
                    0
            );
            androidx.compose.foundation.ImageKt.Image(painter, null, iconModifier, null, null, 0.0F, new e2.n_2(tint, 5), composerImpl, 440, 56);
            // These two endNode calls close the icon box and then the row. Together with the text
            // box's earlier endNode, they balance the three startReusableNode calls.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // The composer jumps past this group's slots and leaves the previously emitted nodes
            // in place.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise
        // a ComposableFactory2Wrapper holding textId, iconId, clickAction, changed and defaults
        // becomes the scope's update block. Because clickAction is passed instead of onClick, a
        // remembered default carries into that block.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableFactory2Wrapper(
                    textId,
                    iconId,
                    clickAction,
                    changed,
                    defaults,
                    3
            ));
        }
    }

    /**
     * Restart entry. changed | 1 sets bit 0 before updateChangedFlags, so the 0x93 test in
     * contentLayout cannot yield 146 and the body recomposes instead of skipping.
     */
    private static final Unit restartContentLayout(
            int textId,
            int iconId,
            kotlin.jvm.functions.Function0 onClick,
            int changed,
            int defaults,
            androidx.compose.runtime.Composer composer,
            int ignored
    ) {
        contentLayout(
                textId,
                iconId,
                onClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults
        );
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit without composing anything.
     */
    public static Unit defaultContent() {
        return emptyUnit();
    }
}
