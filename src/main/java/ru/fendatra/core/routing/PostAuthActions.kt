/*
 * Closed set of actions to run after authentication. Each is @Parcelize so it can travel in a
 * Bundle, and the data object cases carry no payload.
 */
package ru.fendatra.core.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import location.Location

sealed class PostAuthActions : Parcelable {
    @Parcelize
    class AddFavorite(val location: Location) : PostAuthActions()

    @Parcelize
    data object AddProductsToShoppingList : PostAuthActions()

    @Parcelize
    class OpenCommentRatingBottomSheet(val commentId: Int) : PostAuthActions()

    @Parcelize
    class SetupUserRate(val rate: Int) : PostAuthActions()

    @Parcelize
    data object RemoveUserRate : PostAuthActions()

    @Parcelize
    data object FollowToUserProfile : PostAuthActions()
}
