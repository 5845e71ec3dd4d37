/*
 * Maps an integer index to one of thirty targets and calls that target with both arguments cast to
 * its parameter types. Each instance holds one fixed index, as FeedActions does with 2 and 3 for
 * its composable lambdas, and every invoke runs the when on that index. Composable targets take a
 * Composer and a changed mask, and Koin targets take a Scope and a ParametersHolder. Indices 13
 * and 14 read a character from text, and the rest take an Int and a Boolean. An argument of the
 * wrong type throws ClassCastException at its cast.
 */
package main.ui

import ad.banner.AdComposables
import ad.banner.PlaceholderComposables
import app.article.ContentBlock
import app.materials4.MaterialTypeFilterRadioButton
import app.placeholder.emptyColumnAlt
import app.placeholder.emptyLazyAlt
import app.placeholder.emptyRowStub
import app.placeholder.previewWithFlag
import app.placeholder.previewWithToggle
import app.recipe.random.ImageScreens
import app.recipe3.RecipeModuleKt
import app.review.ReviewModule
import app.text.IngredientsBlock
import app.theme.NewsItem
import app.theme.ThemeScreen
import app.ui.screens.PreviewComposables
import app.ui.screens.PreviewDefaults

/**
 * Two-argument function that forwards to the implementation chosen by [index].
 *
 * @param index The function index.
 */
class IndexedFunction2(val index: Int) : (Any?, Any?) -> Any? {
    /**
     * Returns whatever the target returns: Unit for the composable bodies, a boxed Char for
     * indices 13 and 14, and the created object for the Koin targets.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The else branch covers index 29 and every other value, negative ones included. A
        // mistyped index therefore runs previewWithFlag and fails only if its arguments are not an
        // Int and a Boolean.
        return when (index) {
            0 -> Breadcrumb.content(first as androidx.compose.runtime.Composer, second as Int)
            1 -> Breadcrumb.preview(first as androidx.compose.runtime.Composer, second as Int)

            // FeedActions builds its two lambdas with these indices, so renumbering these cases
            // means changing its init block too.
            2 -> FeedActions.emptyPlaceholder(first as androidx.compose.runtime.Composer, second as Int)
            3 -> FeedActions.showNewTab(first as androidx.compose.runtime.Composer, second as Int)

            4 -> ButtonText.firstPlaceholder(first as androidx.compose.runtime.Composer, second as Int)
            5 -> ButtonText.secondPlaceholder(first as androidx.compose.runtime.Composer, second as Int)
            6 -> ButtonText.thirdPlaceholder(first as androidx.compose.runtime.Composer, second as Int)

            // The only case that takes a ContentBlock and a filter button instead of a composer or
            // Koin arguments.
            7 -> ViewProperty.handleTagClick(first as ContentBlock, second as MaterialTypeFilterRadioButton)
            8 -> ImageScreens.content(first as androidx.compose.runtime.Composer, second as Int)
            9 -> ImageScreens.preview(first as androidx.compose.runtime.Composer, second as Int)
            10 -> ThemeScreen.content(first as androidx.compose.runtime.Composer, second as Int)
            // Koin definitions receive the resolving Scope and the ParametersHolder of the
            // request, and these cases pass both through after casting.
            11 -> NewsItem.create(first as org.koin.core.scope.Scope, second as org.koin.core.parameter.ParametersHolder)
            12 -> ReviewModule.create(first as org.koin.core.scope.Scope, second as org.koin.core.parameter.ParametersHolder)

            // Character at the given index
            13 -> {
                val text = first as CharSequence
                val idx = second as Int
                // Throws IndexOutOfBoundsException when idx is negative or not below the length of
                // text.
                text[idx]
            }

            // Character of the block's text at the given index
            14 -> {
                val ingredients = first as IngredientsBlock
                val idx = second as Int
                // Same lookup as index 13, applied to the block's text.
                ingredients.text[idx]
            }

            15 -> {
                PlaceholderComposables.placeholder(first as androidx.compose.runtime.Composer, second as Int)
            }
            16 -> {
                AdComposables.content(first as androidx.compose.runtime.Composer, second as Int)
            }
            17 -> {
                AdComposables.preview(first as androidx.compose.runtime.Composer, second as Int)
            }
            18 -> PreviewComposables.preview(first as androidx.compose.runtime.Composer, second as Int)
            19 -> PreviewDefaults.content(first as androidx.compose.runtime.Composer, second as Int)
            20 -> PreviewDefaults.preview(first as androidx.compose.runtime.Composer, second as Int)

            // Indices 21 to 24 all forward Koin arguments to RecipeModuleKt functions.
            21 -> RecipeModuleKt.createAnalyticsAdapter(
                first as org.koin.core.scope.Scope,
                second as org.koin.core.parameter.ParametersHolder
            )
            22 -> RecipeModuleKt.createRecipeRouter(
                first as org.koin.core.scope.Scope,
                second as org.koin.core.parameter.ParametersHolder
            )
            23 -> RecipeModuleKt.createRecipeLoader(
                first as org.koin.core.scope.Scope,
                second as org.koin.core.parameter.ParametersHolder
            )
            24 -> RecipeModuleKt.createRecipeStateViewModel(
                first as org.koin.core.scope.Scope,
                second as org.koin.core.parameter.ParametersHolder
            )

            // Indices 25 to 28 and the else branch expect an Int first and a Boolean second.
            // Passing them the other way round throws at the first cast.
            25 -> emptyLazyAlt(first as Int, second as Boolean)
            26 -> emptyColumnAlt(first as Int, second as Boolean)
            27 -> emptyRowStub(first as Int, second as Boolean)
            28 -> previewWithToggle(first as Int, second as Boolean)

            else -> previewWithFlag(first as Int, second as Boolean)
        }
    }
}
