/*
 * Lets one class stand in for many Compose content lambdas of shape (Composer, changed flags),
 * each holding five captured values in fixed slots. Each constructor writes its arguments into the
 * slots first to fifth, and some also fix caseIndex. invoke then reads the slots back, casts them
 * per case and passes them on with the composer and flags. Slot names do not follow parameter
 * order: several constructors store, say, their second argument in fifth. The slot a constructor
 * writes must be the slot its branch reads. Case 6 emits a layout node inline instead of calling
 * out.
 */
package app.dispatch;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import app.layout2.c1_2;

/**
 * Two-argument composable lambda with five captured values; {@link #caseIndex} selects which body runs.
 */
public final class ComposeLambda2Block implements kotlin.jvm.functions.Function2 {
    /**
     * 0 to 6 select named branches; any other value runs the default.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The values must already have the runtime types the chosen case casts to, for example a
     * ge0.f_2 in first and a Modifier in fifth for case 4; a mismatch fails only when invoke runs.
     */
    public ComposeLambda2Block(Object first, Object second, Object third, Object fourth, Object fifth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Takes third and fifth from the last typed parameters. Cases 2 and 5 cast third to MutableState,
     * which matches this signature.
     */
    public ComposeLambda2Block(Object first, Object second, Object fourth, xo.e_2 fifth, MutableState third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Fixes caseIndex 3; the parameters come in the order second, first, third, fifth, fourth, the
     * same order in which case 3 passes the slots to f40.p0_2.h.
     */
    public ComposeLambda2Block(kotlin.jvm.functions.Function0 second, kotlinx.collections.immutable.ImmutableList first, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function1 fifth, fz.b_2 fourth) {
        caseIndex = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Fixes caseIndex 6 and supplies the modifier, size state, content lambda, overlay and click
     * callback that the inline layout in case 6 uses.
     */
    public ComposeLambda2Block(androidx.compose.ui.Modifier first, MutableState third, androidx.compose.runtime.internal.ComposableLambdaImpl second, x0.c_2 fourth, kotlin.jvm.functions.Function0 fifth) {
        caseIndex = 6;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes caseIndex 0; case 0 passes fifth before fourth, matching this parameter order.
     */
    public ComposeLambda2Block(kotlinx.collections.immutable.ImmutableList first, gd.h_2 second, MutableState third, kotlin.jvm.functions.Function1 fifth, MutableState fourth) {
        caseIndex = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Fixes caseIndex 1, whose branch passes fifth second, right after first.
     */
    public ComposeLambda2Block(zd0.f_2 first, kotlin.jvm.functions.Function1 fifth, kotlin.jvm.functions.Function0 second, c2.y_2 third, kotlin.jvm.functions.Function0 fourth) {
        caseIndex = 1;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                return ScreenComposables.handlePermissionResult((kotlinx.collections.immutable.ImmutableList) first, (gd.h_2) second, (MutableState) third,
                        (kotlin.jvm.functions.Function1) fifth, (MutableState) fourth, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 1:
                return ae0.d_2.l((zd0.f_2) first, (kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function0) second, (c2.y_2) third, (kotlin.jvm.functions.Function0) fourth,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 2:
                return f40.o0_2.i((y30.a_2) first, (e70.j_2) second, (fz.b_2) fourth, (kotlin.jvm.functions.Function3) fifth, (MutableState) third,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 3:
                return f40.p0_2.h((kotlin.jvm.functions.Function0) second, (kotlinx.collections.immutable.ImmutableList) first, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) fifth, (fz.b_2) fourth,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 4:
                return he0.h_2.i((ge0.f_2) first, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, (androidx.compose.ui.Modifier) fifth,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 5:
                return ih0.p_2.j((String) first, (String) second, (String) fourth, (kotlin.jvm.functions.Function1) fifth, (MutableState) third,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 6: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                MutableState sizeState = (MutableState) third;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) second;
                x0.c_2 overlay = (x0.c_2) fourth;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) fifth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // Only a changed value whose low two bits equal 2 allows skipping, and then only
                // while the composer is skipping. For example, 2 & 3 = 2 may skip, but 3 & 3 = 3
                // and 0 & 3 = 0 always compose.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if ((shouldCompose || !composerImpl.getSkipping())) {
                    // The size callback is made on first composition, when the slot holds the
                    // Empty sentinel, and reused on later passes, so the modifier keeps one stable
                    // c1_2 that writes into sizeState.
                    Object onSizeChanged = composerImpl.rememberedValue();
                    if (onSizeChanged == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        onSizeChanged = new c1_2(sizeState, 6);
                        composerImpl.updateRememberedValue(onSizeChanged);
                    }
                    androidx.compose.ui.Modifier measuredModifier = v2.y_2.n(modifier, (kotlin.jvm.functions.Function1) onSizeChanged);
                    // Layout policy that places children at top start; content and overlay are
                    // measured under this policy.
                    v2.o0_2 measurePolicy = h0.t_2.d(androidx.compose.ui.Alignment.Companion.getTopStart(), true);
                    // Key hash and composition locals are read before the node is started and are
                    // written into it below.
                    int compositeKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, measuredModifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Must pair with endNode below; everything emitted between them, content and
                    // overlay alike, becomes a child of this node.
                    composerImpl.startReusableNode();
                    // Insert a new layout node while inserting, otherwise reuse the existing one
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // These calls push the measure policy, the composition locals, the key hash
                    // and finally the modifier into the current node through the ComposeUiNode
                    // setters.
                    j1.j_2.H(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    j1.j_2.w(composerImpl, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                    j1.j_2.D(composerImpl, x2.g_2.h);
                    j1.j_2.H(composerImpl, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Content is emitted before the overlay, so the overlay is the later child of
                    // the same node; 0 passes no changed information.
                    content.invoke(composerImpl, 0);
                    overlay.b(onClick, composerImpl, 6);
                    composerImpl.endNode();
                } else {
                    // Nothing changed and the composer allows skipping, so the previous output of
                    // this group is kept.
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Runs for any index outside 0 to 6 and expects Modifiers in first and third and
            // Strings in the other slots.
            default:
                return xa0.k0_2.a((androidx.compose.ui.Modifier) first, (String) second, (androidx.compose.ui.Modifier) third, (String) fourth, (String) fifth,
                        (androidx.compose.runtime.Composer) p1, (Integer) p2);
        }
    }
}
