/*
 * Turns one Any? argument into a call to one of thirty handlers, picked by the kind fixed when the
 * dispatcher is built, so a single class can serve as many different one-argument function values:
 * item builders, navigation routes, key conversions, article and comment-rating reducers and cart
 * event handlers. The argument is cast to the type the chosen handler expects, so passing the
 * wrong type for a kind throws ClassCastException rather than being ignored.
 */
package app.catalog.ui

import articlenavigation.articleCommentsRoute
import articlenavigation.articleRoute

import app.article2.ArticleState

import articleui.articleSemantics

import app.comment.state.CommentRatingState

import semantics.z_2

import ratingnavigation.onRatingResult
import ratingnavigation.ratingRoute

import ru.x5.feature_article.mvi.ArticleStore
import ru.x5.feature_comment_rating.mvi.CommentRatingStore
import ru.x5.feature_store.main_catalog.mvi.CatalogViewEvent
import ru.x5.feature_store_cart.mvi.StoreCartEvent

import storecart.onCartEvent
import storecart.onCartPreviewEvent

import storenavigation.storeCartRoute
import storenavigation.storeCatalogRoute
import storenavigation.storeProductRoute

// One function object shared by several callbacks; [kind] selects which one runs.
class ActionDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Kinds 0 to 28 each name a handler; every other value, negatives included, lands in the
        // else branch and is treated as a cart preview event.
        return when (kind) {
            0 -> catalogSkeletonItems(o as k0.m)
            1 -> catalogProductItems(o as k0.m)
            2 -> catalogFooterItems(o as k0.m)
            3 -> catalogHeaderItems(o as k0.m)
            4 -> handleCatalogEvent(o as CatalogViewEvent)
            5 -> shelfSkeletonItems(o as k0.m)
            6 -> shelfProductItems(o as k0.m)
            7 -> shelfFooterItems(o as k0.m)
            8 -> storeCatalogRoute(o as e9.i_2)
            9 -> storeProductRoute(o as e9.i_2)
            10 -> storeCartRoute(o as e9.i_2)
            11 -> {
                // Kinds 11 and 12 convert the entry's key exactly as kinds 13 and 14 convert a
                // bare key, then pair it with the unchanged value.
                val entry = o as Map.Entry<*, *>
                sn.i_2((entry.key as sn.e_2).a, entry.value)
            }
            12 -> {
                val entry = o as Map.Entry<*, *>
                sn.i_2(oe.e_2.q(entry.key as String), entry.value)
            }
            13 -> (o as sn.e_2).a
            14 -> oe.e_2.q(o as String)
            15 -> articleSemantics(o as z_2)
            // Kinds 16 to 22 each run one ArticleStore reducer on the state, and the reducer's
            // result is returned as Any?.
            16 -> ArticleStore.reduceLoading(o as ArticleState)
            17 -> ArticleStore.reduceLoaded(o as ArticleState)
            18 -> ArticleStore.reduceError(o as ArticleState)
            19 -> ArticleStore.reduceRefresh(o as ArticleState)
            20 -> ArticleStore.reduceLiked(o as ArticleState)
            21 -> ArticleStore.reduceShared(o as ArticleState)
            22 -> ArticleStore.reduceClosed(o as ArticleState)
            23 -> CommentRatingStore.reduceState(o as CommentRatingState)
            24 -> articleRoute(o as e9.i_2)
            25 -> articleCommentsRoute(o as e9.i_2)
            26 -> onRatingResult(o as yz.b_2)
            27 -> ratingRoute(o as e9.i_2)
            28 -> onCartEvent(o as StoreCartEvent)
            else -> onCartPreviewEvent(o as StoreCartEvent)
        }
    }
}
