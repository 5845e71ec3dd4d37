package app.comments3

import app.content.ContentType
import app.core.Composer
import app.core.ComposerImpl
import app.core.SlotMarker
import app.core.Updater
import app.functions.BinaryFunction
import app.functions.TernaryFunction
import app.preview.PreviewSamples
import app.resources.Strings
import app.runtime.ComposableLambdaImpl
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
import com.bumptech.glide.d_2

object OutlinedButtonComposables {

    private val outlinedButtonLambda: TernaryFunction<*, *, *, *> =
        ComposableLambdaImpl(
            DispatchFunction3(1),
            false,
            -92103465
        )
    /**
     * DispatchFunction(1) routes to OutlinedButtonPreview below.
     */
    private val previewLambda: BinaryFunction<*, *, *> =
        ComposableLambdaImpl(
            DispatchFunction(1),
            false,
            1354111301
        )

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
        // shouldCompose is false only when bit 4 is set and bit 0 is clear, for example 16.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldCompose)) {
            // Emits the box node that holds the label and sets up its properties.
            val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val modifier = ComposedModifiers.materialize(composerImpl, Modifier)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // While inserting, a new node is created from the factory. Otherwise the node already
            // in the slot is reused and only its properties are updated.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.setKeyHash(composerImpl, keyHash, ComposeUiNode.SetCompositeKeyHash)
            // initialize runs between the key-hash update and the modifier update.
            Updater.initialize(composerImpl, ComposeUiNode.InitializeNode)
            Updater.set(composerImpl, modifier, ComposeUiNode.SetModifier)
            val buttonText: String = d_2.x0(composerImpl, Strings.outlinedButtonText)
            val theme = FoodTheme
            val themeChanged = FoodTheme.defaultChanged
            val textColor = theme.colors(composerImpl, themeChanged).requestFailedError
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
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldCompose)) {
            val contentType = ContentType.ARTICLE
            // The callback is created on the first composition only and then read back from the
            // slot. CommentsSection receives the same instance on every recomposition.
            var callback: Any? = composerImpl.rememberedValue()
            // SlotMarker.EMPTY marks a slot with nothing stored yet. A stored value is used as is
            // and is never rebuilt.
            if (callback === SlotMarker.EMPTY) {
                callback = DispatchFunction3(2)
                composerImpl.updateRememberedValue(callback)
            }
            val onCommentAction = callback as TernaryFunction<*, *, *, *>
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
