/*
 * Lets a single Function2 class stand in for many two-argument lambda bodies: the selector fixed
 * at construction chooses the body each time invoke runs. Each branch casts a and b to what its
 * target expects, so a caller passing the wrong types for its selector gets a ClassCastException.
 * Most branches are Composer/Int render calls. Others are factories taking a CompositionKey and a
 * Koin ParametersHolder, or plain Int/String and Int/Boolean builders. Any selector outside 0 to
 * 28 falls through to a string join.
 */
package app.dispatch

import app.compose.lambda.footerEntry
import app.compose.lambda.headerEntry
import app.compose.lambdas.ComposableSingletons
import androidx.compose.runtime.Composer
import app.location.LocationModule
import app.markup.config.MarkupConfig
import app.settings.di.createSettingsState
import app.settings.di.createSettingsViewModel
import app.settings.di.createStore
import app.ui.interaction.ScrollableState
import app.welnevio.ui.WelneVioItem
import welnevio.ui.WelneVioPreviews
import welnevio.ui.SkeletonScreen
import welnevio.ui.LoadingIndicator
import welnevio.ui.PreviewHost
import app.saveable.SaveableHolder
import app.ui.authorcard.AuthorCard
import app.shopping.dialog.ShoppingDialog
import app.compose.lambdas.FavoriteComposables
import app.compose.lambdas.FavoritePreviews
import coroutines.CoroutineElement
import org.koin.core.parameter.ParametersHolder
import scopes.CompositionKey
import kotlin.Function2 as BinaryFunction

// Runs one of several two-argument lambda bodies, chosen by selector.
class FunctionDispatcher(@JvmField val selector: Int) : BinaryFunction<Any?, Any?, Any?> {
    /**
     * Render branches return Unit and factory branches return the built object, both typed as
     * Any?. The when is evaluated on every call rather than once.
     */
    override fun invoke(a: Any?, b: Any?): Any? = when (selector) {
        // Selectors 0 to 3 must stay in step with the FunctionDispatcher instances created in
        // ComposableCache.
        0  -> ComposableCache.photoPickerSheet(a as Composer, b as Int)
        1  -> ComposableCache.placeholder(a as Composer, b as Int)
        2  -> ComposableCache.emptySection(a as Composer, b as Int)
        3  -> ComposableCache.navigationEntry(a as Composer, b as Int)
        4  -> ComposableSingletons.previewFirst(a as Composer, b as Int)
        5  -> ComposableSingletons.previewSecond(a as Composer, b as Int)
        6  -> FavoriteComposables.renderScreen(a as Composer, b as Int)
        7  -> FavoriteComposables.renderContent(a as Composer, b as Int)
        8  -> FavoritePreviews.renderPreviewEmpty(a as Composer, b as Int)
        9  -> FavoritePreviews.renderPreview(a as Composer, b as Int)
        // Selectors 10, 11 and 20 to 22 return whatever the factory builds from the key and the
        // Koin parameters.
        10 -> LocationModule.createLocationAnalytics(a as CompositionKey, b as ParametersHolder)
        11 -> LocationModule.createLocationViewModel(a as CompositionKey, b as ParametersHolder)
        // The integer and string arrive as a and b in that order.
        12 -> MarkupConfig.of(a as Int, b as String)
        13 -> AuthorCard.renderCard(a as Composer, b as Int)
        14 -> AuthorCard.renderCardPreview(a as Composer, b as Int)
        15 -> ShoppingDialog.renderDialog(a as Composer, b as Int)
        16 -> ShoppingDialog.renderDialogPreview(a as Composer, b as Int)
        17 -> footerEntry(a as Int, b as Boolean)
        18 -> headerEntry(a as Int, b as Boolean)
        // Returns the current value of the ScrollableState's maxValue; the cast of a only checks
        // its type.
        19 -> {
            a as SaveableHolder
            (b as ScrollableState).maxValue.current()
        }
        20 -> createSettingsState(a as CompositionKey, b as ParametersHolder)
        21 -> createStore(a as CompositionKey, b as ParametersHolder)
        22 -> createSettingsViewModel(a as CompositionKey, b as ParametersHolder)
        23 -> WelneVioItem.render(a as Composer, b as Int)
        24 -> WelneVioPreviews.render(a as Composer, b as Int)
        25 -> SkeletonScreen.render(a as Composer, b as Int)
        26 -> LoadingIndicator.render(a as Composer, b as Int)
        27 -> PreviewHost.previewSecond(a as Composer, b as Int)
        28 -> PreviewHost.previewFirst(a as Composer, b as Int)
        else -> { // joins context elements with ", "
            // Every other selector, negative ones included, lands here and must receive a String
            // accumulator and a CoroutineElement.
            val acc  = a as String
            val elem = b as CoroutineElement
            // A fold step: with acc "" and elem X the result is "X", and with acc "A" it becomes
            // "A, X", so no leading separator appears.
            if (acc.isNotEmpty()) "$acc, $elem" else elem.toString()
        }
    }
}
