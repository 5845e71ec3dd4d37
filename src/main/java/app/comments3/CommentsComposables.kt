/*
 * Builds the comments screen's composable pieces: a row with a login label and a not-signed-in
 * description, a preview text, and two sample comment lists that differ only in one flag. Four
 * composable lambda instances are created once, when the object is first used, each wrapping
 * DispatchFunction or DispatchFunction3 with a fixed index. DispatchFunction indexes 2, 3 and 4
 * lead back to CommentsPreview, RecipeContent and RecipeExpandedContent here. Each composable
 * function here checks the changed bits and the composer first, then either emits its content or
 * skips its whole group.
 */
package app.comments3

import app.comments2.CommentsState
import androidx.compose.runtime.Composer
import app.core.Updater
import kotlin.Function2 as BinaryFunction
import kotlin.Function3 as TernaryFunction
import app.resources.Strings
import androidx.compose.runtime.internal.ComposableLambda
import app.combinators.Alignment
import app.ui.base.ComposedModifiers
import app.ui.base.Modifier
import app.ui.components3.StyledText
import app.ui.core.Arrangement
import app.ui.core.ClickableCardViewScope
import app.ui.core.PaddingModifiers
import app.ui.core.RowLayout
import app.ui.core.SizeModifiers
import app.ui.node.ComposeUiNode
import app.ui.testing.TestTags
import app.ui.theme.FoodTheme

object CommentsComposables {

    /**
     * Wraps DispatchFunction3 index 3 and is exposed through getLoginCardLambda.
     */
    private val loginCardLambda: TernaryFunction<*, *, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1269127108, false, DispatchFunction3(3))

    /**
     * Wraps DispatchFunction index 3, which calls RecipeContent.
     */
    private val recipeLambda: BinaryFunction<*, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1718975295, false, DispatchFunction(3))

    /**
     * Wraps DispatchFunction index 2, which calls CommentsPreview, and is exposed through
     * getTextLambda.
     */
    private val textLambda: BinaryFunction<*, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(1542930836, false, DispatchFunction(2))

    /**
     * Wraps DispatchFunction index 4, which calls RecipeExpandedContent.
     */
    private val recipeExpandedLambda: BinaryFunction<*, *, *> =
        androidx.compose.runtime.internal.composableLambdaInstance(585195770, false, DispatchFunction(4))

    fun ClickableCardViewImpl(
        scope: ClickableCardViewScope,
        composer: Composer,
        changed: Int,
    ) {
        // Masks bits 0 and 4 of changed, and only the exact result 16 (bit 4 set, bit 0 clear)
        // counts as unchanged. For example, changed 16 gives 16, so the row may skip, while 17
        // gives 17 and forces composing.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as Composer
        // Skips only when the inputs are unchanged and the composer allows skipping; otherwise the
        // whole row is emitted again.
        if ((shouldCompose || !composerImpl.skipping)) {
            // Emits the row node that holds both texts and sets up its properties.
            val rowModifier = SizeModifiers.fillMaxWidth
            val measurePolicy = RowLayout.measurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val modifier = ComposedModifiers.materialize(composerImpl, rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Opens a node group that end(true) closes after both texts, so both StyledText calls
            // emit children of this row.
            composerImpl.startReusableNode()
            // On first composition a new node is built from the factory. On recomposition the
            // existing node is reused, and the Updater calls below apply to whichever node is
            // current.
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
            // Resolved during composition, so the label follows the current configuration's
            // resources.
            val loginText: String = androidx.compose.ui.res.stringResource(Strings.commentsLoginButton)
            val theme = FoodTheme
            val themeChanged = FoodTheme.defaultChanged
            // The login label uses the theme's primary color with button typography, while the
            // description below passes 0L as its color.
            val loginColor = theme.colors(composerImpl, themeChanged).primary
            val baseModifier = Modifier
            val loginModifier = TestTags.testTag(baseModifier, "CommentsLoginButton")
            val padding = 4f
            StyledText(
                TestTags.testTag(PaddingModifiers.padding(loginModifier, padding, padding, 0.0f, padding, 4), "CommentsLoginButton"),
                loginText,
                theme.typography(composerImpl, themeChanged).button,
                null,
                0,
                0,
                loginColor,
                0,
                false,
                null,
                null,
                composerImpl,
                0,
                0,
                1976
            )
            StyledText(
                TestTags.testTag(PaddingModifiers.padding(baseModifier, 0.0f, padding, 0.0f, padding, 5), "NotAuthCommentsDescription"),
                androidx.compose.ui.res.stringResource(Strings.notAuthCommentsDescription),
                theme.typography(composerImpl, themeChanged).body,
                null,
                0,
                0,
                0L,
                0,
                false,
                null,
                null,
                composerImpl,
                0,
                0,
                2040
            )
            composerImpl.end(true)
        } else {
            // Nothing changed and skipping is allowed, so the composer jumps past the row's
            // recorded group and the previous output stays.
            composerImpl.skipToGroupEnd()
        }
    }

    fun CommentsPreview(
        composer: Composer,
        changed: Int,
    ) {
        // Only the low two bits matter here, and the value 2 means unchanged. So changed 2 may
        // skip, while 3 or 0 forces composing.
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            val buttonText: String = androidx.compose.ui.res.stringResource(Strings.outlinedButtonText)
            val theme = FoodTheme
            val themeChanged = FoodTheme.defaultChanged
            // The preview text uses the theme's requestFailedError color with body typography.
            val textColor = theme.colors(composerImpl, themeChanged).requestFailedError
            StyledText(
                null,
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
                0,
                0,
                1977
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun RecipeContent(composer: Composer, changed: Int) {
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            // Renders a sample list from a fixed CommentsState (replyUserName 1, parentCommentId
            // "recipe") with the fourth argument false. RecipeExpandedContent is the same call
            // except that this flag is true and the trailing ints differ.
            CommentsList(
                null,
                null,
                CommentsState(
                    replyUserName = 1,
                    parentCommentId = "recipe"
                ),
                false,
                null,
                null,
                null,
                4,
                false,
                composerImpl,
                12583296,
                379
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    fun RecipeExpandedContent(composer: Composer, changed: Int) {
        val shouldCompose = (changed and 3) != 2
        val composerImpl = composer as Composer
        if ((shouldCompose || !composerImpl.skipping)) {
            CommentsList(
                null,
                null,
                CommentsState(
                    replyUserName = 1,
                    parentCommentId = "recipe"
                ),
                true,
                null,
                null,
                null,
                4,
                false,
                composerImpl,
                12586368,
                371
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Returns the instance built once at object initialization, so every caller shares the same
     * lambda.
     */
    fun getLoginCardLambda(): TernaryFunction<*, *, *, *> = loginCardLambda

    fun getTextLambda(): BinaryFunction<*, *, *> = textLambda
}
