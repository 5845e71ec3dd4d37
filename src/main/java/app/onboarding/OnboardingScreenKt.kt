/*
 * OnboardingScreen is a Compose function that lays out an outer box carrying the modifier, with an
 * inner full-size box holding the main content and, while the state is SHOW_ONBOARDING, the
 * onboarding content layered on top. From API 31 the main content is blurred through a modifier;
 * on older versions an image from the given resource is drawn over it instead. The changed bitmask
 * is folded into a dirty mask that lets the whole body be skipped when every argument is
 * unchanged. The restart scope re-runs the function through RestartLambda and
 * recomposeOnboardingScreen with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.onboarding

import androidx.compose.ui.materializeModifier
import android.os.Build
import app.ui.q0_2
import common.ComposeOutlines
import e2.c0_2
import app.ui.core.l0_2
import app.ui.core.n2_2
import app.ui.core.t_2
import androidx.compose.runtime.ScopeUpdateScope
import app.core.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import restart.RestartLambda
import app.compose.runtime.o0_2
import app.combinators.i_2
import androidx.compose.ui.Modifier
import ui.layout.e_2

fun OnboardingScreen(
    modifier: Modifier,
    state: OnboardingState,
    image: Int,
    mainContent: (Composer, Int) -> Unit,
    onboardingContent: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-859948697)
    // Each parameter has three bits: modifier the lowest group, then state, image, mainContent and
    // onboardingContent; the higher bit of a pair means changed and the lower bit means same, so a
    // changed mainContent sets 2048.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 48) == 0) {
        // State is compared by ordinal, so only a switch between enum constants counts as a
        // change.
        dirty = dirty or (if (composerImpl.changed(state.ordinal)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.changed(image)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(mainContent)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onboardingContent)) 16384 else 8192)
    }
    // 9362 is the pattern in which every parameter is reported same and the force bit 1 is clear;
    // only then, and only while the composer is skipping, is the body skipped.
    if (((dirty and 9363) != 9362 || !composerImpl.skipping)) {
        val alignment: i_2 = androidx.compose.ui.Alignment.TopStart
        val boxMeasurePolicy: o0_2 = t_2.d(alignment, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materializedModifier: Modifier = composerImpl.materializeModifier(modifier)
        val nodeFactory: Function0<Any?> = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // A new layout node is created only while inserting; during recomposition the existing
        // node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy: e_2 = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        j_2.H(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap: e_2 = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        j_2.H(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash: e_2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        j_2.w(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash: Function1<Any?, Any?> = x2.g_2.h
        j_2.D(composerImpl, applyCompositeKeyHash)
        val setModifier: e_2 = androidx.compose.ui.node.ComposeUiNode.SetModifier
        j_2.H(composerImpl, materializedModifier, setModifier)
        // The API 31 branch and the older branch open separate replace groups, so the slot table
        // for each version has its own shape.
        if (Build.VERSION.SDK_INT >= 31) {
            composerImpl.startReplaceGroup(-599320792)
            val fillMaxSize: Modifier = n2_2.c
            var onboardingPadding: Modifier = Modifier
            // Blurs the main content while the onboarding is shown
            if (state == OnboardingState.SHOW_ONBOARDING) {
                val radius: Float = 10f
                val zero: Float = 0f
                if (w3.f_2.a(radius, zero) > 0) {
                    w3.f_2.a(radius, zero)
                }
                // The blur uses a radius of 10 on both axes and is applied to the inner box's
                // modifier, so only the main content is blurred, not the onboarding content on
                // top.
                onboardingPadding = c0_2.p(onboardingPadding, b2.a_2(radius, radius, 0, true))
            }
            val contentModifier: Modifier = fillMaxSize.f(onboardingPadding)
            val cameraBox: o0_2 = t_2.d(alignment, false)
            val contentKeyHash = composerImpl.compoundKeyHash
            val contentLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val materializedContent: Modifier = composerImpl.materializeModifier(contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            j_2.H(composerImpl, cameraBox, setMeasurePolicy)
            j_2.H(composerImpl, contentLocalMap, setLocalMap)
            ComposeOutlines.updateCompositeKeyHash(contentKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
            j_2.H(composerImpl, materializedContent, setModifier)
            // dirty shr 9 and 14 moves mainContent's bits into the first parameter's position,
            // passing on whether that lambda changed.
            q0_2.r(dirty shr 9 and 14, mainContent, composerImpl, true, false)
        } else {
            composerImpl.startReplaceGroup(-598888032)
            val fillMaxSize: l0_2 = n2_2.c
            val cameraBox: o0_2 = t_2.d(alignment, false)
            val contentKeyHash = composerImpl.compoundKeyHash
            val contentLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val materializedContent: Modifier = composerImpl.materializeModifier(fillMaxSize)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            j_2.H(composerImpl, cameraBox, setMeasurePolicy)
            j_2.H(composerImpl, contentLocalMap, setLocalMap)
            ComposeOutlines.updateCompositeKeyHash(contentKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
            j_2.H(composerImpl, materializedContent, setModifier)
            mainContent.invoke(composerImpl, dirty shr 9 and 14)
            // Without blur support the image is drawn over the main content instead
            if (state == OnboardingState.SHOW_ONBOARDING) {
                composerImpl.startReplaceGroup(1325689760)
                // The image is drawn through a composable lambda run with this composer; changed 0
                // means nothing is known about it, so it is never skipped.
                val onboardingImage: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(image), contentDescription = null, modifier = fillMaxSize) }
                @Suppress("UNCHECKED_CAST") (onboardingImage as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endReplaceGroup()
            } else {
                // An empty group is still started and ended here so the group structure stays the
                // same whichever state is shown.
                composerImpl.startReplaceGroup(1325902699)
                composerImpl.endReplaceGroup()
            }
            // Closes the inner box and then this branch's replace group; the outer node is closed
            // after the onboarding content.
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
        }
        if (state == OnboardingState.SHOW_ONBOARDING) {
            composerImpl.startReplaceGroup(-598377462)
            // dirty shr 12 and 14 passes onboardingContent's own changed bits in the same way.
            q0_2.q(dirty shr 12 and 14, onboardingContent, composerImpl, false)
        } else {
            composerImpl.startReplaceGroup(-598336139)
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()
    } else {
        // Skipped composition keeps the previous output of this group unchanged.
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup returns null when no restart is needed; otherwise the scope stores a lambda
    // that re-runs this function with the same arguments.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartLambda(modifier, state, image, mainContent, onboardingContent, changed))
    }
}

/**
 * Forwards to the private recompose function so code elsewhere can trigger a re-run.
 */
fun recomposeOnboardingScreenAccessor(
    modifier: Modifier,
    state: OnboardingState,
    image: Int,
    mainContent: (Composer, Int) -> Unit,
    onboardingContent: (Composer, Int) -> Unit,
    changed: Int,
    composer: Composer,
    flags: Int
): Unit {
    return recomposeOnboardingScreen(modifier, state, image, mainContent, onboardingContent, changed, composer, flags)
}

private fun recomposeOnboardingScreen(
    modifier: Modifier,
    state: OnboardingState,
    image: Int,
    mainContent: (Composer, Int) -> Unit,
    onboardingContent: (Composer, Int) -> Unit,
    changed: Int,
    composer: Composer,
    flags: Int
): Unit {
    // Setting bit 1 on changed makes dirty and 9363 differ from 9362, so the re-run is never
    // skipped at the top-level check.
    OnboardingScreen(modifier, state, image, mainContent, onboardingContent, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}
