/*
 * Builds an outlined-button label inside a box node, and a preview that renders a sample comments
 * section. Two composable lambda instances are created once at object initialization: one around
 * DispatchFunction3 index 1 and one around DispatchFunction index 1, which routes back to
 * OutlinedButtonPreview. The preview keeps its comment-action callback in the composer's
 * remembered slots, so recomposition reuses one instance.
 */
package app.comments3

import app.content.ContentType
import androidx.compose.runtime.Composer
import app.core.SlotMarker
import app.core.Updater
import kotlin.Function2 as BinaryFunction
import kotlin.Function3 as TernaryFunction
import app.preview.PreviewSamples
import app.resources.Strings
import androidx.compose.runtime.internal.ComposableLambda
import app.combinators.Alignment
import app.ui.base.ComposedModifiers
import app.ui.base.Modifier
import app.ui.components3.StyledText
import app.combinators.BoxLayout
import app.ui.core.FoodTopAppBarScope
import app.ui.core.PaddingModifiers
import app.ui.core.SizeModifiers
import app.ui.node.ComposeUiNode
import app.ui.theme.FoodTheme

object OutlinedButtonComposables {

    /**
     * Of the two lambdas, only this one is exposed, through getOutlinedButtonLambda.
     */
    private val outlinedButtonLambda: TernaryFunction<*, *, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(-92103465, false, DispatchFunction3(1))
    private val previewLambda: BinaryFunction<*, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1354111301, false, DispatchFunction(1))

    fun ignoreCommentAction(
        index: Int,
        flag: Boolean,
        otherFlag: Boolean,
    ) {
    }

    fun FoodOutlinedButton(
        scope: FoodTopAppBarScope,
        composer: Composer,
        changed: Int,
    ) {
        // Same rule as the other scoped composables: changed masked with 0x11 equal to 16 means
        // unchanged, so 16 may skip and 17 composes.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            // Emits the box node that holds the label and sets up its properties.
            val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val modifier = ComposedModifiers.materialize(composerImpl, Modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Opened here and closed by end(true) below, so the label is emitted as the box's
            // child.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.setKeyHash(composerImpl, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.initialize(composerImpl, ComposeUiNode.InitializeNode)
            Updater.set(composerImpl, modifier, ComposeUiNode.SetModifier)
            val buttonText: String = androidx.compose.ui.res.stringResource(Strings.outlinedButtonText)
            val theme = FoodTheme
            val themeChanged = FoodTheme.defaultChanged
            val textColor = theme.colors(composerImpl, themeChanged).requestFailedError
            // Passed as the second and fourth padding values, with 0 for the first and third.
            val verticalPadding = 12f
            StyledText(
                PaddingModifiers.padding(SizeModifiers.fillMaxWidth, 0.0f, verticalPadding, 0.0f, verticalPadding, 5),
                buttonText,
                theme.typography(composerImpl, themeChanged).body,
                null,
                0,
                0,
                textColor,
                0,
                false,
                null,
                null,
                composerImpl,
                6,
                0,
                1976
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun OutlinedButtonPreview(
        composer: Composer,
        changed: Int,
    ) {
        // Composes unless the low two bits of changed equal 2 and the composer is skipping.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            val contentType = ContentType.ARTICLE
            // The callback is created only while the slot still holds SlotMarker.EMPTY, which
            // means first composition, and it is stored with updateRememberedValue. Later
            // recompositions read back the same DispatchFunction3(2), so CommentsSection receives
            // an unchanged argument.
            var callback: Any? = composerImpl.rememberedValue()
            if (callback === SlotMarker.EMPTY) {
                callback = DispatchFunction3(2)
                composerImpl.updateRememberedValue(callback)
            }
            val onCommentAction = callback as TernaryFunction<*, *, *, *>
            // Renders PreviewSamples.comments as an article, with the fixed true flag and the
            // remembered callback.
            CommentsSection(
                null,
                PreviewSamples.comments,
                null,
                null,
                null,
                null,
                null,
                true,
                contentType,
                onCommentAction,
                composerImpl,
                918552624,
                125
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun getOutlinedButtonLambda(): TernaryFunction<*, *, *, *> = outlinedButtonLambda
}
