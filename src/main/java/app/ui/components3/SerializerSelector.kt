/*
 * Dispatches one-argument calls by a fixed id. Each instance holds one id, and invoking it casts
 * the argument to the type that id's target takes and returns that target's result. Ids 0 to 28
 * each map to one function. Id 23 fills a builder with five named entries, and id 24 formats a map
 * entry as text. An argument of the wrong type for the id throws ClassCastException at the cast.
 */
package app.ui.components3

import android.database.sqlite.SQLiteDatabase
import app.articles.ArticlesAction
import app.articles.ui.ArticleItemCard
import articlesui.forwardIgnoreAction
import articlesui.onArticlesAction
import articlesui.onItemIgnored
import articlesui.sendEvent
import clips.ingredients.ClipIngredientViewState
import clips.toLoadingState
import preferences.storage.i_2
import i3.n0_2
import kotlinx.serialization.json.b_2
import content.models.MagazineListItem
import app.materials4.MaterialType
import app.ui.ingredient.IngredientMeasure
import measureui.logMeasureIndex
import navgraph.defineArguments
import navigation.enterTransitionSpec
import navigation.exitTransitionSpec
import news.NewsItem2
import app.orders.OrdersDeeplinkHandler
import ordersui.emptyActionWrapper
import app.recipe.effects.PortionsSheetActions
import app.recipe.effects.RecipeEffect2
import recipeui.DescriptorSupplier
import recipeui.dispatchEvent
import recipeui.emptyHandler
import recipeui.emptyPreview
import recipeui.ignoreHealthyRecipeClick
import recipeui.ignoreItemAction
import recipeui.ignoreMaterialType
import recipeui.ignoreRecipeClick
import recipeui.ignoreRecipeEvent
import recipeui.ignoreSheetEvent
import recipeui.onMaterialType
import recipeui.onNewsItem
import recipeui.onRecipeEffect
import recipeui.onRecipeEffectEvent
import recipeui.previewEvent
import recipeui.previewLoadAction
import ru.x5.media.analytics.data.datasource.local.Migrations
import tags.a_2
import app.serialization.n_2
import json.tree.h0_2
import z.i0_2

class SerializerSelector(
    val id: Int
) : (Any?) -> Any? {
    /**
     * Any id outside 0 to 28, negative ones included, falls through to Migrations.migrate with the
     * argument cast to SQLiteDatabase.
     */
    override fun invoke(p: Any?): Any? = when (id) {
        0 -> onNoOp(p as n0_2)
        1 -> sendEvent(p as ArticlesAction)
        2 -> ArticleItemCard(p as MagazineListItem)
        3 -> onItemIgnored(p as MagazineListItem)
        4 -> forwardIgnoreAction(p as ArticlesAction)
        5 -> onArticlesAction(p as ArticlesAction)
        6 -> ignoreMaterialType(p as MaterialType)
        7 -> emptyPreview(p as Int)
        8 -> onMaterialType(p as MaterialType)
        9 -> onRecipeEffect(p as RecipeEffect2)
        10 -> emptyHandler(p as MaterialType)
        11 -> ignoreRecipeClick(p as MaterialType)
        12 -> ignoreHealthyRecipeClick(p as MaterialType)
        13 -> ignoreSheetEvent(p as PortionsSheetActions)
        14 -> ignoreRecipeEvent(p as MaterialType)
        15 -> dispatchEvent(p as RecipeEffect2)
        16 -> onRecipeEffectEvent(p as RecipeEffect2)
        17 -> onNewsItem(p as NewsItem2)
        18 -> previewEvent(p as RecipeEffect2)
        19 -> previewLoadAction(p as NewsItem2)
        20 -> ignoreItemAction(p as RecipeEffect2)
        21 -> emptyActionWrapper(p as OrdersDeeplinkHandler)
        22 -> logMeasureIndex(p as IngredientMeasure)
        23 -> {
            // Adds the five JSON element names, each paired with a DescriptorSupplier id from 15
            // through 19 passed through n_2, and returns Unit.
            val builder = p as a_2
            a_2.a(builder, "JsonPrimitive", n_2(DescriptorSupplier(15)))
            a_2.a(builder, "JsonNull", n_2(DescriptorSupplier(16)))
            a_2.a(builder, "JsonLiteral", n_2(DescriptorSupplier(17)))
            a_2.a(builder, "JsonObject", n_2(DescriptorSupplier(18)))
            a_2.a(builder, "JsonArray", n_2(DescriptorSupplier(19)))
            Unit
        }
        24 -> {
            // The entry's key must be a String and its value a b_2, or the casts throw. h0_2.a
            // receives the key and the builder first. Then ':' and the value's toString are
            // appended, and the joined String is returned.
            val entry = p as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as b_2
            val builder = StringBuilder()
            h0_2.a(key, builder)
            builder.append(':').append(value).toString()
        }
        // Ids 25 and 26 both take an i0_2 argument and pass it to the enter and exit transition
        // specs respectively.
        25 -> enterTransitionSpec(p as i0_2)
        26 -> exitTransitionSpec(p as i0_2)
        27 -> defineArguments(p as i_2)
        28 -> toLoadingState(p as ClipIngredientViewState)
        else -> Migrations.migrate(p as SQLiteDatabase)
    }
}
