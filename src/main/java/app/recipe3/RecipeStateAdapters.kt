package app.recipe3

import app.analytics2.OpenScreenTracker
import app.article.MaterialTag
import app.nutriscore.NutriScoreConsent
import app.recipe.details.RecipeInfo
import app.recipe.details.RecipeState
import app.recipestatus.RecipeStatus
import app.screens.Screen

/*
 * The recipe screen (ComposableSingletons) reads another version of RecipeState (details / info);
 * these adapters map its reads onto the state RecipeStore really has.
 */

/** The screen's "details" section: load flag, the to-basket dialog flag, steps and tags. */
internal class RecipeDetailsView(private val state: RecipeState) {
    val isLoaded: Boolean get() = state.uiState.isSuccess
    /** The store's only flag for the to-basket sheet (set by ToBasketDialogAction.OnShow). */
    val basketDialogShown: Boolean get() = state.userInteraction.showToBasketDialog
    val stepsCount: Int get() = state.preparation.cooking.size
    val tags: List<MaterialTag> get() = state.uiState.tags
}

/** The screen's "info" section: comments, rating, Nutri-Score consent and status. */
internal class RecipeInfoView(private val state: RecipeState) {
    val commentsCount: Int get() = state.userInteraction.totalComments
    val rating: RecipeRatingView get() = RecipeRatingView(state)
    val nutriScore: NutriScoreView get() = NutriScoreView(null)
    /** A recipe whose author is blocked or that failed to load is not available (GUESS). */
    val status: RecipeStatus
        get() = if (state.uiState.error == null && !state.uiState.blocked) RecipeStatus.Available
        else RecipeStatus.Unavailable
}

internal class RecipeRatingView(private val state: RecipeState) {
    private val rating get() = state.userInteraction.rating
    val value: Double get() = rating.totalRating
    /** The store's Rating has no limit of its own: its error-dialog flag stands for it (GUESS). */
    val isLimited: Boolean get() = rating.showErrorDialog
    /** No attempt counter in the store's Rating: the rating count stands for it (GUESS). */
    val attempts: Int get() = rating.count
}

/** The store keeps no Nutri-Score consent: null = not given. */
internal class NutriScoreView(val consent: NutriScoreConsent?)

internal val RecipeState.details: RecipeDetailsView get() = RecipeDetailsView(this)
internal val RecipeState.info: RecipeInfoView get() = RecipeInfoView(this)
internal val RecipeInfo.name: String? get() = title

/**
 * The screen's named openScreen call mapped onto the tracker's EventDetails slots (content key =
 * feedId, rating = fd_rating, comments = fd_comments); steps, name, availability, Nutri-Score and
 * tags have no slot in this tracker version and are not sent.
 */
internal fun OpenScreenTracker.openScreen(
    screen: Screen,
    contentKey: String,
    rating: Double,
    commentsCount: Int,
    stepsCount: Int,
    name: String?,
    isAvailable: Boolean,
    isNutriScoreConsent: Boolean,
    tags: List<MaterialTag>,
) = openScreen(screen, contentKey, rating, commentsCount, null, null, null, null, null, null)
