/*
 * Lets one class stand in for many two-argument functions: the constructor fixes an index, and
 * every invoke uses it to pick one of twenty-nine explicit branches or a fallback. Each branch
 * casts the two untyped arguments to its target's parameter types and returns whatever that target
 * returns. The branches fall into a few argument shapes: a CompositionKey with a ParametersHolder,
 * a Composer with an Int, two Strings, or an Int with a String. Four indices ignore their
 * arguments entirely.
 */
package app.welnevio.di

import androidx.compose.runtime.Composer
import app.di.fridge.provideDataHolder
import app.di.fridge.provideFilterState
import app.di.fridge.provideListViewModel
import app.di.fridge.providePickerViewModel
import app.di.fridge.provideRecipeSource
import app.di.fridge.provideStore
import app.di3.provideAnalytics
import app.markup.CacheHolder
import app.markup.GalleryPreview
import app.nav.PlaceholderPreview
import app.nav.SpinnerHost
import di.parameter.ParametersHolder
import di.scope.CompositionKey
import kotlin.Function2 as BinaryFunction
import profile.di.ProfileModules
import ru.x5.feature_materials.markup.ui.noOpString
import ru.x5.media.analytics.utils.Logger

/**
 * Two-argument function that forwards to the target selected by [index].
 */
internal class LambdaDispatcher(
    private val index: Int
) : BinaryFunction<Any, Any, Any> {
    /**
     * Each branch casts both arguments to the types its target expects, so a caller passing the
     * wrong pair gets a ClassCastException rather than a result. WelneVioModule depends on index
     * 0, so renumbering a branch changes what existing callers invoke.
     */
    override fun invoke(
        arg1: Any,
        arg2: Any
    ): Any = when (index) {
        // This is the WidgetEventHandler factory that WelneVioModule registers as
        // LambdaDispatcher(0).
        0 -> WelneVioModule.provideAnalyticsTracker(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        // Indices 1 to 6 all expect two Strings, and whatever the Logger call returns is handed
        // back as the result of invoke.
        1 -> Logger.printWarning(
            arg1 as String,
            arg2 as String
        )
        2 -> Logger.printWarningMessage(
            arg1 as String,
            arg2 as String
        )
        3 -> Logger.printInfo(
            arg1 as String,
            arg2 as String
        )
        4 -> Logger.printDebug(
            arg1 as String,
            arg2 as String
        )
        5 -> Logger.printError(
            arg1 as String,
            arg2 as String
        )
        6 -> Logger.printErrorMessage(
            arg1 as String,
            arg2 as String
        )
        // Both arguments are ignored; any pair is accepted.
        7 -> true
        // Indices 8, 9 and 10 repeat index 7, so four separate numbers produce the same constant.
        8 -> true
        9 -> true
        10 -> true
        // The second argument must be a boxed Integer, so a Long or Short fails the cast even when
        // its value fits in an Int.
        11 -> SpinnerHost.spinner(
            arg1 as Composer,
            arg2 as Int
        )
        12 -> PlaceholderPreview(
            arg1 as Composer,
            arg2 as Int
        )
        // Indices 13 to 18 take the same CompositionKey and ParametersHolder pair as index 0.
        13 -> provideStore(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        14 -> provideListViewModel(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        15 -> provideDataHolder(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        16 -> provideFilterState(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        17 -> providePickerViewModel(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        18 -> provideRecipeSource(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        // Indices 19 and 20 return to the Composer and Int shape of indices 11 and 12.
        19 -> CacheHolder.applyState(
            arg1 as Composer,
            arg2 as Int
        )
        20 -> GalleryPreview.PreviewContent(
            arg1 as Composer,
            arg2 as Int
        )
        // This is the only branch that takes an Int first and a String second, so passing the pair
        // in the other order throws on the first cast.
        21 -> noOpString(
            arg1 as Int,
            arg2 as String
        )
        // Indices 22 to 28 all forward to ProfileModules with the CompositionKey and
        // ParametersHolder pair.
        22 -> ProfileModules.createProfileStore(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        23 -> ProfileModules.createCheckoutModel(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        24 -> ProfileModules.createAnalyticsAdapters(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        25 -> ProfileModules.createOrderModel(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        26 -> ProfileModules.createLoader(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        27 -> ProfileModules.createPersonalDataStore(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        // Index 28 is the last explicit branch, so any other value, such as 29 or -1, reaches the
        // fallback below instead of failing.
        28 -> ProfileModules.createAnalyticsAdapter(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
        else -> provideAnalytics(
            arg1 as CompositionKey,
            arg2 as ParametersHolder
        )
    }
}
