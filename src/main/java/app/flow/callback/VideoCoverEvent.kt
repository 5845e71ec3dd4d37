/*
 * Lists every action a video cover screen can send; VideoCoverEventHandler.start has a when branch
 * for each subtype, with objects for actions that carry no data and classes for those that carry
 * an author, material id, type or position.
 */
package app.flow.callback

import app.author.FollowingState
import app.materials4.MaterialType

sealed interface VideoCoverEvent {
    /**
     * A null materialType makes the handler report the click location as AUTHOR rather than
     * MATERIAL_CARD.
     */
    class AuthorClicked(val author: FollowingState, val materialId: Int?, val materialType : String?): VideoCoverEvent
    object FavoriteClicked : VideoCoverEvent
    object TitleTapped : VideoCoverEvent
    object Reload : VideoCoverEvent
    object Retry : VideoCoverEvent
    class MaterialOpened(val id: Int, val type: String) : VideoCoverEvent
    class MaterialClicked(val type: MaterialType,val position: Int) : VideoCoverEvent

    object DetailOpened : VideoCoverEvent

    object CommentsOpened : VideoCoverEvent

    object Shared : VideoCoverEvent

    class AuthorSelected(val author: FollowingState, val materialId: Int?, val materialType : String?) : VideoCoverEvent

    class RatingChanged(val rating: Int, val materialId: Int, val materialType : String) : VideoCoverEvent

    class UrlOpened (val materialId: Int, val materialType : String) : VideoCoverEvent

    object Back: VideoCoverEvent
}
