/*
 * Immutable snapshot of the private profile screen's state, which starts out loading and
 * authorized with no profile, zero counts, no error and an empty recipe page.
 */
package app.dispatch6

import app.error.AppError
import app.social.CurrentUser
import app.social.UGCRecipe
import app.network4.PageState

/**
 * Data class, so updates are made with copy(), leaving every field not named at its current value.
 */
data class ProfilePrivateState(
  val userProfile: CurrentUser? = null,
  val followersCount: Int = 0,
  val subscriptionsCount: Int = 0,
  val error: AppError? = null,
  val isSuccess: Boolean = false,
  val isAuthorized: Boolean = true,
  val loading: Boolean = true,
  val refreshing: Boolean = false,
  val pageStateRecipes: PageState<UGCRecipe> = PageState(),
  val shouldShowTooltip: Boolean = false,
)
