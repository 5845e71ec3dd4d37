/*
 * Holds three composable lambdas, built once in the static initializer, and the composable bodies
 * for previews. simpleContent passes the string "Simple Content", padding 16 and a color read from
 * a_2 to e_2.d. cardContent opens a layout node padded by 20 and places a ButtonSurface inside it
 * using its defaults. emptyContent emits nothing. getCardLambda supplies ButtonSurface's default
 * content.
 */
package app.compose.ui;

import app.menu.FactoryDispatcher;

import app.ui.core.c_2;
import app.ui.core.t_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;

import app.compose.runtime.o0_2;

import androidx.compose.ui.Modifier;

import app.ui.components3.e_2;

import kotlin.Unit;

import ui2.a_2;

public final class PreviewSamples {
    /**
     * Single shared instance; the lambdas themselves are static fields.
     */
    public static final PreviewSamples INSTANCE = new PreviewSamples();
    private static kotlin.jvm.functions.Function2 simpleContentLambda;
    private static kotlin.jvm.functions.Function2 cardLambda;
    private static kotlin.jvm.functions.Function2 emptyLambda;

    public static Unit simpleContentPreview(Composer composer, int i) {
        simpleContent(composer, i);
        return Unit.INSTANCE;
    }

    public static Unit cardPreview(Composer composer, int i) {
        cardContent(composer, i);
        return Unit.INSTANCE;
    }

    public static Unit emptyPreview(Composer composer, int i) {
        emptyContent(composer, i);
        return Unit.INSTANCE;
    }

    static {
        // Each ComposableLambdaImpl wraps a FactoryDispatcher built with a different argument,
        // under a fixed key with tracking off.
        simpleContentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1359194654, false, new FactoryDispatcher(26));
        cardLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1354959483, false, new FactoryDispatcher(27));
        emptyLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-891348728, false, new FactoryDispatcher(28));
    }

    private static final Unit simpleContent(Composer composer, int i) {
        // As in the other bodies, skipping is possible only when the low two bits are 2
        // (unchanged) and the composer is skipping.
        boolean z = (i & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!(z || !composerImpl.getSkipping())) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier2 = Modifier.Companion;
            a_2 app = a_2.a;
            // 2040 sets default bits 3 through 10, which marks the eight arguments after the color
            // as defaulted. 54 sets both low bits of the first two slots, so the modifier and the
            // string count as fixed.
            e_2.d(
                    c_2.A(modifier2, 16),
                    "Simple Content",
                    app.g(composerImpl, a_2.b).j(),
                    null,
                    0,
                    0,
                    0L,
                    0,
                    false,
                    null,
                    null,
                    composerImpl,
                    54,
                    0,
                    2040
            );
        }
        return Unit.INSTANCE;
    }

    private static final Unit cardContent(Composer composer, int i) {
        boolean z = (i & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!(z || !composerImpl.getSkipping())) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            Modifier padded = c_2.A(modifier, 20);
            // The node gets a top-start measure policy and the padded modifier, and the
            // ButtonSurface below is emitted as its child.
            o0_2 measurePolicy = t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, padded);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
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
            // i2 = 31 sets default bits 0 to 4, so ButtonSurface uses Modifier.Companion, a color
            // from a_2, no border, radius 20 and a style from a_2 in place of the nulls and zeros.
            // i = 196608 marks the content slot as fixed, so cardLambda is never compared.
            ButtonSurface.ButtonSurface(
                    null,
                    0L,
                    null,
                    0.0f,
                    null,
                    cardLambda,
                    composerImpl,
                    196608,
                    31
            );
            composerImpl.endNode();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emptyContent(Composer composer, int i) {
        boolean z = (i & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Nothing is emitted either way; the method only honours the skip request.
        if (!(z || !composerImpl.getSkipping())) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * ButtonSurface calls this for its content when bit 5 of its default mask is set.
     */
    public final kotlin.jvm.functions.Function2 getCardLambda() {
        return simpleContentLambda;
    }
}
