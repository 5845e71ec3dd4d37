/*
 * Declares every action the product feature's MVI flow accepts: loading and its data or error
 * results, auth, age and config updates, user clicks such as favorite, share, tag search and
 * read-more, and comment-block errors.
 */
package ru.fendatra.feature_product.mvi

import analytics.EventLocation
import config.AppConfig
import material.MaterialType
import material.Tag
import mvi.Action
import product.ProductState
import ru.fendatra.core.types.ExceptionType

/**
 * Because the interface is sealed, a `when` over ProductAction can be exhaustive without an else
 * branch.
 */
sealed interface ProductAction : Action {
    /**
     * Object cases are singletons that carry no payload, so each send of one is the same instance.
     */
    object Load : ProductAction
    object LoadReadMore : ProductAction
    class Data(@JvmField val state: ProductState, @JvmField val forceReload: Boolean) : ProductAction
    class Error(@JvmField val error: ExceptionType) : ProductAction
    class HandleAuth(@JvmField val authorized: Boolean) : ProductAction
    data object OnAgeConfirmed : ProductAction
    class HandleConfig(@JvmField val config: AppConfig) : ProductAction

    class ClickToFavorite(@JvmField val location: EventLocation) : ProductAction
    class ShareClick(@JvmField val location: EventLocation) : ProductAction
    class SearchByTag(@JvmField val tag: Tag) : ProductAction
    class MaterialMarketingClick(@JvmField val materialId: Int, @JvmField val type: String) : ProductAction

    object ClickReadMore : ProductAction
    class ClickMaterialReadMore(@JvmField val type: MaterialType, @JvmField val position: Int) : ProductAction



    interface CommentAction : ProductAction {
        object BlockCommentError : ProductAction
        object ClearBlockCommentError : ProductAction
    }
}
