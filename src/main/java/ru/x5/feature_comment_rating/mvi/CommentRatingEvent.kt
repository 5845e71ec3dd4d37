/*
 * Events raised by the comment rating screen. The event handler maps each one to a store method, a
 * store action, a router call or link processing.
 */
package ru.x5.feature_comment_rating.mvi

sealed interface CommentRatingEvent {

    class SetSendEnabledEvent(val enabled: Boolean): CommentRatingEvent

    data object RemoveCommentViewEvent : CommentRatingEvent

    class SetRateEvent(val rate: Int) : CommentRatingEvent

    class OpenLinkEvent(val link: String) : CommentRatingEvent

    /**
     * userId defaults to null and is passed to the router unchanged.
     */
    class OpenProfileEvent(val userId: Int? = null) : CommentRatingEvent

    class InputValueEvent(val value: String) : CommentRatingEvent

    data object SendComment : CommentRatingEvent

    data object OpenComments : CommentRatingEvent
}
