/*
 * Builds a clickable card on top of ButtonSurface. ClickableCard resolves defaults and change
 * bits, wraps ClickableCardContent as a composable lambda and hands it to ButtonSurface with every
 * default already filled, so i2 there is 0. ClickableCardBody is the inner layout: a tagged node
 * with an optional click modifier, the given color on a rectangle shape, and the content run
 * inside it. The public methods that return Unit forward to private ones so they can be stored as
 * lambdas, as the restart scope does with lambda().
 */
package app.compose.ui;

import app.dispatch.h0_2;

import app.coroutines2.ClickableCardContent;
import app.lambdas.DefaultLambdas;

import app.ui.interaction.x_2;

import app.ui.y4_2;


import f20.c_2;

import app.ui.core.t_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.o0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class CardPreviews {
    public static Unit Placeholder() {
        emptyPlaceholder();
        return Unit.INSTANCE;
    }

    public static Unit ClickableCardPreview(boolean z, Function0 lambda, long j, kotlin.jvm.functions.Function3 content, Composer composer, int i) {
        ClickableCardBody(z, lambda, j, content, composer, i);
        return Unit.INSTANCE;
    }

    public static Unit lambda(Modifier modifier2, Function0 lambda, long j, x_2 borderStroke, float f, boolean z, c_2 button, kotlin.jvm.functions.Function3 content, int i, int i2, Composer composer, int i3) {
        return clickableCardImpl(modifier2, lambda, j, borderStroke, f, z, button, content, i, i2, composer, i3);
    }

    public static final void ClickableCard(Modifier modifier2, Function0 lambda, long j, x_2 borderStroke, float f, boolean z, c_2 button, kotlin.jvm.functions.Function3 content, Composer composer, int i, int i2) {
        int changed = i;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1531809782);
        // The eight parameters take three-bit slots starting at bit 1: modifier 6, onClick 48,
        // color 384, border 3072, radius 24576, clickable 196608, style 1572864, content 12582912.
        // Bit k of i2 marks parameter k as defaulted.
        int modifierDefault = i2 & 1;
        if (modifierDefault != 0) {
            changed = i | 6;
        } else if ((i & 6) == 0) {
            changed = (composerImpl.changed(modifier2) ? 4 : 2) | i;
        }
        int clickDefault = i2 & 2;
        Function0 onClick;
        if (clickDefault != 0) {
            changed |= 48;
            onClick = lambda;
        } else if ((i & 48) == 0) {
            onClick = lambda;
            changed |= composerImpl.changedInstance(lambda) ? 32 : 16;
        } else {
            onClick = lambda;
        }
        if ((i & 384) == 0) {
            int colorBits;
            // As in ButtonSurface, a defaulted color is not compared and is reported as unchanged
            // (128).
            if ((i2 & 4) == 0 && composerImpl.changed(j)) {
                colorBits = 256;
            } else {
                colorBits = 128;
            }
            changed |= colorBits;
        }
        int borderDefault = i2 & 8;
        x_2 border;
        if (borderDefault != 0) {
            changed |= 3072;
            border = borderStroke;
        } else if ((i & 3072) == 0) {
            border = borderStroke;
            changed |= composerImpl.changed(borderStroke) ? 2048 : 1024;
        } else {
            border = borderStroke;
        }
        int radiusDefault = i2 & 16;
        if (radiusDefault != 0) {
            changed |= 24576;
        } else if ((i & 24576) == 0) {
            changed |= composerImpl.changed(f) ? 16384 : 8192;
        }
        int clickableDefault = i2 & 32;
        if (clickableDefault != 0) {
            changed |= 196608;
        } else if ((i & 196608) == 0) {
            changed |= composerImpl.changed(z) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            int styleBits;
            if ((i2 & 64) == 0 && composerImpl.changed(button)) {
                styleBits = 1048576;
            } else {
                styleBits = 524288;
            }
            changed |= styleBits;
        }
        int contentDefault = i2 & 128;
        if (contentDefault != 0) {
            changed |= 12582912;
        } else if ((i & 12582912) == 0) {
            changed |= composerImpl.changedInstance(content) ? 8388608 : 4194304;
        }
        Modifier modifier;
        c_2 style;
        kotlin.jvm.functions.Function3 body;
        // 4793491 is bit 0 plus the low bit of each of the eight slots. The body is skipped only
        // when bit 0 is clear, each slot shows unchanged or fixed, and the composer is skipping.
        if (((changed & 4793491) != 4793490 || !composerImpl.getSkipping())) {
            composerImpl.startDefaults();
            // On a forced restart with valid defaults, the passed-in values are reused; only the
            // color and style slots of defaulted parameters are cleared.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    changed &= ~896;
                }
                if ((i2 & 64) != 0) {
                    changed &= ~3670016;
                }
                modifier = modifier2;
                style = button;
                body = content;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                } else {
                    modifier = modifier2;
                }
                if (clickDefault != 0) {
                    // The default click handler is stored on first use, when P() returns Composer.Companion.getEmpty(),
                    // and reused afterwards, so recomposition sees the same instance.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new DefaultLambdas(1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    onClick = (Function0) remembered;
                }
                if ((i2 & 4) != 0) {
                    // The default color and style here come from y10.a_2, while ButtonSurface
                    // reads its own defaults from ui2.a_2.
                    j = y10.a_2.a.a(composerImpl, y10.a_2.b).w();
                    changed &= ~896;
                }
                if (borderDefault != 0) {
                    border = null;
                }
                if (radiusDefault != 0) {
                    f = 20;
                }
                if (clickableDefault != 0) {
                    // Clickable defaults to true.
                    z = true;
                }
                if ((i2 & 64) != 0) {
                    style = y10.a_2.a.f(composerImpl, y10.a_2.b).d(composerImpl, 0);
                    changed &= ~3670016;
                } else {
                    style = button;
                }
                if (contentDefault != 0) {
                    body = ClickableCardLambdas.INSTANCE.getContentLambda();
                } else {
                    body = content;
                }
            }
            composerImpl.endDefaults();
            // The lambda captures the resolved clickable flag, click handler, color and body, so
            // ButtonSurface receives content already bound to them.
            androidx.compose.runtime.internal.ComposableLambdaImpl cardContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -76272081, true, new ClickableCardContent(z, onClick, j, body));
            // shifted & 112 moves color from bits 7-9 to 4-6, shifted & 896 moves border from
            // 10-12 to 7-9, shifted & 7168 moves radius from 13-15 to 10-12, and changed >> 6 &
            // 57344 moves style from 19-21 to 13-15. Together these match ButtonSurface's slots,
            // and 196608 marks its content as fixed. Example: an unchanged radius sets 8192 here,
            // which becomes 1024, ButtonSurface's value for an unchanged radius.
            int shifted = changed >> 3;
            ButtonSurface.ButtonSurface(modifier, j, border, f, style, cardContent, composerImpl,
                    shifted & 896 | (changed & 14 | 196608 | shifted & 112) | shifted & 7168 | changed >> 6 & 57344, 0);
        } else {
            // When skipped, the passed-in values stand as the resolved ones for the restart
            // lambda.
            composerImpl.skipToGroupEnd();
            style = button;
            body = content;
            modifier = modifier2;
        }
        // j, f and z are reassigned above, so the restart lambda can only capture these final
        // copies.
        long color = j;
        float f2 = f;
        boolean z1 = z;
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            Modifier modifier3 = modifier;
            Function0 onClick3 = onClick;
            x_2 border3 = border;
            c_2 style3 = style;
            kotlin.jvm.functions.Function3 body3 = body;
            recomposeScope.updateScope((given0, given1) -> {
                return lambda(modifier3, onClick3,
                        color, border3, f2, z1,
                        style3, body3, i, i2,
                        (Composer) given0, (Integer) given1);
            });
        }
    }

    private static Unit ClickableCardBody(boolean z, Function0 lambda, long j, kotlin.jvm.functions.Function3 content, Composer composer, int i) {
        // Only the two low bits matter here: 2 means unchanged, and only then may the composer
        // skip.
        boolean z2 = (i & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!(z2 || !composerImpl.getSkipping())) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            // The tagged modifier comes first in the chain, followed by the click modifier when
            // there is one. When z is false, modifier stays Modifier.Companion.
            Modifier tagged = kz.a_2.b(modifier, "ClickableCardView");
            if (z) {
                // Separate replace-group keys for the clickable and plain branches keep slot
                // positions stable when z flips.
                composerImpl.startReplaceGroup(-183723412);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    // On first composition the value is built by h0_2.g. The cast to f0.i_2 below
                    // requires it to be of that type.
                    remembered = h0_2.g(composerImpl);
                }
                modifier = b0.p_2.l(modifier, (f0.i_2) remembered, y4_2.a(0.0F, 6, 0L, true), true, null, lambda, 24);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-183401477);
                composerImpl.endReplaceGroup();
            }
            // b0.p_2.h applies the color j with a rectangle shape to the combined modifier.
            Modifier boxModifier = b0.p_2.h(tagged.f(modifier), j, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            o0_2 measurePolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and its properties are written again below.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            j1.j_2.H(composerImpl, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            j1.j_2.w(composerImpl, hashCode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            j1.j_2.D(composerImpl, x2.g_2.h);
            j1.j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // The content runs inside the node opened above, with 6 as its change flags, before
            // endNode closes the node.
            content.j(h0.x_2.a, composerImpl, 6);
            composerImpl.endNode();
        }
        return Unit.INSTANCE;
    }

    private static final Unit clickableCardImpl(Modifier modifier2, Function0 lambda, long j, x_2 borderStroke, float f, boolean z, c_2 button, kotlin.jvm.functions.Function3 content, int i, int i2, Composer composer, int i3) {
        // Forcing bit 0 makes the restarted call run its body instead of skipping.
        ClickableCard(modifier2, lambda, j, borderStroke, f, z, button, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    private static final Unit emptyPlaceholder() {
        return Unit.INSTANCE;
    }

}
