package app.recipe.details

import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ReadMoreTracker
import app.analytics2.ScrollTracker
import app.analytics2.UgcPolicyAnalytics
import author.blocking.repository.AuthorBlockingRepository
import app.basket.ToBasketDialogAnalytics
import app.comments.repository.CommentsRepository
import app.config.ConfigSectionHolder
import currentuser.CurrentUserRepository
import profile.domain.UserProfileRepository
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase
import favorites.FavoritesRepository
import app.feed.EventTracker
import app.location.LocationStorage
import app.network.api.ShoppingListApi
import app.preferences.StateHolder as UserPreferencesManager
import app.readmore.ReadMoreRouter
import app.recipe3.RecipeNavigator
import app.config.ConfigRepository
import app.search.SearchFiltersRouter
import app.search.SearchRepository
import repository.ShoppingListRepository
import app.storage3.RatingRepository
import belrodex.StoreAnalytics as StoreCoreAnalytics
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage
import app.toggle.ToggleState
import app.tooltip.TooltipPreferences as TooltipManager
import author.blocking.domain.ObserveAuthorBlockingUseCase

/**
 * Plain class, not a data class: there is no copy or structural equality, and every dependency is
 * required with no default. Names do not always follow types, for example ratingRepository is a
 * RatingRepository and authStore a ToggleState, so go by the type. Positional callers depend on
 * this parameter order; pass arguments by name before inserting or reordering.
 */
class RecipeDependencies(
    val foodContentShoppingListApi: ShoppingListApi,
    val locationStorage: LocationStorage,
    val recipeAnalytics: EventTracker,
    val rateAnalytics: ItemListener,
    val recipeRouter: RecipeNavigator,
    val authStore: ToggleState,
    val storeCartRepository: StoreCartRepository,
    val readMoreAnalytics: ReadMoreTracker,
    val searchFiltersRouter: SearchFiltersRouter,
    val readMoreRouter: ReadMoreRouter,
    val configRepository: ConfigRepository,
    val commentsRepository: CommentsRepository,
    val materialAnalytics: ScrollTracker,
    val userPreferencesManager: UserPreferencesManager,
    val storeCoreAnalytics: StoreCoreAnalytics,
    val storeCartStorage: StoreCartStorage,
    val favoritesRepository: FavoritesRepository,
    val ratingRepository: RatingRepository,
    val currentUserRepository: CurrentUserRepository,
    val shoppingListRepository: ShoppingListRepository,
    val userProfileRepository: UserProfileRepository,
    val profilePublicAnalytics: ProfileAnalytics,
    val authorBlockingRepository: AuthorBlockingRepository,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
    val tooltipManager: TooltipManager,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    val getReadMoreBlockConfigUseCase: ConfigSectionHolder,
    val searchRepository: SearchRepository,
    val toBasketDialogAnalytics: ToBasketDialogAnalytics,
)
