/*
 * Keeps composable lambdas built once with composableLambdaInstance, each wrapping a dispatcher
 * object plus a selector. FunctionDispatcher selectors 0 to 3 call back into this object's static
 * methods, which forward to private Content bodies. Getters hand out the cached lambdas, and
 * showDefaultScreen simply forwards to HomeScreenRouter.
 */
package app.dispatch

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.food2.AppBar
import app.navigation2.HomeScreenRouter
import app.ui.core.MaterialTheme
import app.ui.core.Spacers
import app.ui.lazy.LazyItemScope
import kotlin.Function2 as BinaryFunction
import kotlin.Function0 as ClickCallback
import kotlin.Function3 as TernaryFunction
import graphics.ColorFilterParams
import androidx.compose.runtime.internal.ComposableLambda
import resources.ContentTypeIds
import ui2.AppTheme

object ComposableCache {

    /**
     * Each key passed to composableLambdaInstance must stay unique among these lambdas. The
     * selector must match the static method it should run: 0 is photoPickerSheet.
     */
    private var photoPickerSheetLambda: BinaryFunction<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(1003796108, false, FunctionDispatcher(0))
    /**
     * Takes one extra leading argument, unlike the other cached lambdas, and is built with
     * ArityDispatcher rather than FunctionDispatcher.
     */
    private var sectionLambda: TernaryFunction<Any?, Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(-2098247220, false, ArityDispatcher(2))

    @JvmStatic fun showDefaultScreen(): Unit = showDefaultScreenContent()
    @JvmStatic fun photoPickerSheet(pp: Composer, k: Int): Unit = photoPickerSheetContent(pp, k)
    private var placeholderLambda: BinaryFunction<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(-999157850, false, FunctionDispatcher(1))

    @JvmStatic fun placeholder(pp: Composer, k: Int): Unit = placeholderContent(pp, k)
    private var emptySectionLambda: BinaryFunction<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(1330825322, false, FunctionDispatcher(2))
    private var navigationEntryLambda: BinaryFunction<Composer, Int, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(-1234362209, false, FunctionDispatcher(3))

    @JvmStatic fun emptySection(pp: Composer, k: Int): Unit = emptySectionContent(pp, k)
    @JvmStatic fun navigationEntry(pp: Composer, k: Int): Unit = navigationEntryContent(pp, k)

    @JvmStatic fun listItem(p: LazyItemScope, pp: Composer, k: Int): Unit = listItemContent(p, pp, k)

    private fun showDefaultScreenContent() { HomeScreenRouter.showDefaultScreen() }
    private fun photoPickerSheetContent(pp: Composer?, k: Int) {
        val c = pp as Composer; val f = k
        // The body is skipped only when k's low two bits equal 2 and the composer is skipping. For
        // example, k = 2 while skipping jumps to the group end, while k = 0 or 3, or a composer
        // that is not skipping, renders the app bar.
        if ((f and 3 != 2 || !c.skipping)) {
            // icon holds the picker title string, which is passed as AppBar's second argument.
            val icon = androidx.compose.ui.res.stringResource(ContentTypeIds.pickerTitle)
            // On the first composition the slot is Empty, so FridgeEvent(2) is stored. Later
            // recompositions read back that same instance, so AppBar keeps one dismiss callback.
            val onDismiss = c.rememberedValue().let { if (it === Composer.Companion.Empty) FridgeEvent(2).also(c::updateRememberedValue) else it } as ClickCallback<Unit>
            // The tint comes from the current AppTheme color and is passed into ColorFilterParams.
            val color = AppTheme.color(c, AppTheme.colorKey).colorValue()
            AppBar(null, icon, false, onDismiss, null, ColorFilterParams(color, 5), null, null, null, c, 1575936, 405)
        } else c.skipToGroupEnd()
    }
    /**
     * Draws nothing: each branch either skips the group or does nothing, so the slot stays empty.
     */
    private fun emptySectionContent(pp: Composer?, k: Int) {
        val c = pp as Composer; val f = k
        if (!(f and 3 != 2 || !c.skipping)) c.skipToGroupEnd()
    }
    private fun navigationEntryContent(pp: Composer?, k: Int) {
        val c = pp as Composer; val f = k
        // Renders DescriptionBlock with both leading arguments null under the same 2-bit skip rule
        // as the other bodies.
        if ((f and 3 != 2 || !c.skipping)) DescriptionBlock(null, null, c, 0, 3)
        else c.skipToGroupEnd()
    }
    private fun listItemContent(p: LazyItemScope, pp: Composer?, k: Int) {
        val c = pp as Composer; val f = k
        // Uses mask 0x11 instead of 3 because of the extra LazyItemScope parameter. For example, k
        // = 16 while skipping skips, while k = 17 or 0 renders a spacer of size 24.
        if ((f and 0x11 != 16 || !c.skipping)) Spacers.spacer(c, MaterialTheme.withSize(Modifier.Companion, 24))
        else c.skipToGroupEnd()
    }
    private fun placeholderContent(pp: Composer?, k: Int) {
        val c = pp as Composer; val f = k
        // Like emptySectionContent, produces no UI in either branch.
        if (!(f and 3 != 2 || !c.skipping)) c.skipToGroupEnd()
    }

    fun getSectionLambda(): TernaryFunction<Any?, Composer, Int, Any?> = sectionLambda

    fun getPlaceholderLambda(): BinaryFunction<Composer, Int, Any?> = placeholderLambda

    fun getPhotoPickerSheetLambda(): BinaryFunction<Composer, Int, Any?> = photoPickerSheetLambda

    fun getEmptySectionLambda(): BinaryFunction<Composer, Int, Any?> = emptySectionLambda
}
