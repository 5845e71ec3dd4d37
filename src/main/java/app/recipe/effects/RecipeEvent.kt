/*
 * Defines the user actions the recipe screen reports, as one sealed hierarchy under RecipeEffect2
 * that RecipeEvent.dispatch turns into store actions, navigation or analytics calls. Payload-free
 * cases are singletons matched by identity, while scroll cases carry a depth Float that dispatch
 * forwards as the tracked value. Several cases override toString so logs show an "On…" style name
 * instead of the generated one.
 */
package app.recipe.effects

import analytics.ClickLocation
import app.article.MaterialTag
import app.article.model.Material
import app.edge.Breadcrumb
import app.screens.AnalyticsLocation

/**
 * Sealed, so every subtype must live in this module and package, which lets the when in dispatch
 * be checked for exhaustiveness.
 */
sealed interface RecipeEvent : RecipeEffect2 {
    /**
     * The index is passed on unchanged as userRate when the rating bottom sheet route is built.
     */
    class RateClick(val index: Int) : RecipeEvent
    class LinkClick(val link: String) : RecipeEvent
    object DecreasePortions : RecipeEvent
    object IncreasePortions : RecipeEvent
    /**
     * A data object would print its bare name; the override makes it log with the "On" prefix.
     */
    data object AgeConfirmed : RecipeEvent {
        override fun toString(): String {
            return "OnAgeConfirmed"
        }
    }

    data object AgeDenied : RecipeEvent {
        override fun toString(): String {
            return "OnAgeDenied"
        }
    }

    /**
     * As a data class, two events with the same scrollDepth are equal.
     */
    data class AuthorScrolled(val scrollDepth: Float) : RecipeEvent {
        override fun toString(): String {
            return "OnAuthorScrolled(scrollDepth=$scrollDepth)"
        }
    }

    data class CommentsScrolled(val scrollDepth: Float) : RecipeEvent {
        override fun toString(): String {
            return "OnCommentsScrolled(scrollDepth=$scrollDepth)"
        }
    }

    object OpenDetails : RecipeEvent
    object IngredientsClick : RecipeEvent
    data class IngredientsScrolled(val scrollDepth: Float) : RecipeEvent {
        override fun toString(): String {
            return "OnIngredientsScrolled(scrollDepth=$scrollDepth)"
        }
    }

    object MainClick : RecipeEvent

    data class ReadMoreScrolled(val scrollDepth: Float) : RecipeEvent {
        override fun toString(): String {
            return "OnReadMoreScrolled(scrollDepth=$scrollDepth)"
        }
    }

    /**
     * A plain class, so two instances with identical fields are still unequal.
     */
    class CommentsLoading(val page: Int, val hasMore: Boolean, val isLoading: Boolean) : RecipeEvent
    object CookingModeClick : RecipeEvent

    /**
     * eventContent reaches the tracker as its additional argument.
     */
    data class StepByStepScrolled(val scrollDepth: Float, val eventContent: String) : RecipeEvent {
        override fun toString(): String {
            return "OnStepByStepScrolled(scrollDepth=$scrollDepth, eventContent=$eventContent)"
        }
    }

    /**
     * All three fields may be null, and a null author stays null when converted for the store
     * action.
     */
    data class SubscribeClick(
        val author: Material.Author?,
        val materialId: Int?,
        val materialType: String?
    ) : RecipeEvent {
        override fun toString(): String {
            return "OnSubscribeClick(author=$author, materialId=$materialId, materialType=$materialType)"
        }
    }

    data object TooltipShown : RecipeEvent {
        override fun toString(): String {
            return "OnTooltipShown"
        }
    }

    class ShowDialog(val code: Int, val type: String) : RecipeEvent
    object Close : RecipeEvent

    object OrderProducts : RecipeEvent
    class LoadRequested(val refresh: Boolean) : RecipeEvent

    data object RemoveComment : RecipeEvent {
        override fun toString(): String {
            return "RemoveCommentViewEvent"
        }
    }

    class SearchTag(val tag: MaterialTag) : RecipeEvent
    class ShareClick(val url: String) : RecipeEvent
    class BreadcrumbClick(val breadcrumb: Breadcrumb) : RecipeEvent
    /**
     * A null commentId is forwarded unchanged to the remove dialog action.
     */
    class CommentRemoveRequest(val commentId: Int?) : RecipeEvent
    /**
     * Reaches the store only for authorized users.
     */
    class FavoriteClick(val location: ClickLocation, val analyticsLocation: AnalyticsLocation) : RecipeEvent
}
