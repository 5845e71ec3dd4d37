/*
 * Models the analytics events raised on profile screens as a closed set of UiEvent classes, each
 * bound to one AnalyticsEvent2 name at construction. A caller builds an event from the ids and
 * strings at hand, asks isTrackable whether the required fields are present, and reads payload to
 * get an AnalyticsBody. That body's EventDetails carries a screen name and a "profile_"-prefixed
 * profile id. Each payload getter builds a new body on every read from the constructor values, so
 * the events share no state. Every class writes equals, hashCode and toString by hand over its
 * constructor values, so events with equal values compare and hash alike.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.hex.isEmptyText
import app.screens.Screen

/**
 * Typed on UiEvent, so the event values this handler deals with are the sealed UiEvent classes
 * declared below.
 */
interface ProfileUiEvent : EventHandler<ProfileUiEvent.UiEvent> {

    /**
     * Every subclass passes its AnalyticsEvent2 name up as eventName and supplies payload. Because
     * the class is sealed, all subclasses are in this file, so a when over UiEvent can be
     * exhaustive.
     */
    sealed class UiEvent(val eventName: AnalyticsEvent2) :
        TrackableEvent {

        /**
         * The default rule simply delegates to TrackableEvent; subclasses that override it add
         * field checks and do not call this version.
         */
        override fun isTrackable(): Boolean {
            return super.isTrackable()
        }

        /**
         * Share action started from a profile; location decides both the reported screen and the
         * kind of control tapped.
         */
        class ShareProfile(
            private val userId: String,
            private val location: String,
        ) : UiEvent(AnalyticsEvent2.FD_SHARE) {

            /**
             * Only userId is checked, so an unrecognized location still passes and yields a null
             * screen name and null content in the payload.
             */
            override fun isTrackable(): Boolean {
                return !userId.isEmptyText()
            }

            override val payload: AnalyticsBody get() {

                // PROFILE_PRIVATE gives "icon", "followers" gives "button", and any other location
                // gives null.
                val uiElement = if(location == PROFILE_PRIVATE){
                    "icon"
                } else {
                    if(location == "followers"){
                        "button"
                    } else null
                }

                // Uses the same branching as uiElement, so both values come from the same location
                // case. For location "followers" and userId "42", the body gets eventContent
                // "button", screenName Screen.FOLLOWERS.viewName and eventLabel "profile_42".
                val screenName = if(location == PROFILE_PRIVATE){
                    Screen.PROFILE_PRIVATE.viewName
                } else {
                    if(location == "followers"){
                        Screen.FOLLOWERS.viewName
                    } else null
                }

                val eventIdentifier = EventDetails(
                    screenName = screenName,
                    fdProfileId = "profile_$userId"
                )

                return AnalyticsBody(
                    eventContent = uiElement,
                    interactionEvent = InteractionEvent.CLICK,
                    eventLabel = "profile_$userId",
                    eventDetails = eventIdentifier
                )
            }

            override fun toString() = "ShareProfile(userId=$userId, location=$location)"

            /**
             * Equality requires the exact same runtime class, then compares both private fields.
             * hashCode below combines the same two fields, so equal events hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ShareProfile

                if (userId != other.userId) return false
                if (location != other.location) return false

                return true
            }

            /**
             * For the pair, the result is userId.hashCode() * 31 + location.hashCode(), and Int
             * overflow wraps around without error.
             */
            override fun hashCode(): Int {
                var result = userId.hashCode()
                result = 31 * result + location.hashCode()
                return result
            }

            private companion object

        }

        /**
         * Tab selection in the personal profile menu; the tab string becomes the event label,
         * reported on Screen.PROFILE.
         */
        class PersonalMenuClick(private val tab: String, private val userId: String):
            UiEvent(AnalyticsEvent2.FD_TAB_CLICK) {

            override fun isTrackable(): Boolean {
                // Both tab and userId must pass the isEmptyText check; if either fails, the event
                // is untrackable.
                return !tab.isEmptyText() && !userId.isEmptyText()
            }

            override val payload: AnalyticsBody get() {

                val eventIdentifier = EventDetails(
                    screenName = Screen.PROFILE.viewName,
                    fdProfileId = "profile_$userId"
                )

                // No eventContent or interactionEvent is passed, so those fields take the defaults
                // AnalyticsBody declares.
                return AnalyticsBody( //event body
                    eventLabel = tab,
                    eventDetails = eventIdentifier
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PersonalMenuClick

                if (tab != other.tab) return false
                if (userId != other.userId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = tab.hashCode()
                result = 31 * result + userId.hashCode()
                return result
            }

            override fun toString(): String {
                return "PersonalMenuClick(tab=$tab, userId=$userId)"
            }

            companion object {
                /**
                 * ViewPersonalData also reports this value as its eventLabel.
                 */
                const val PERSONAL_INFO = "edit_profile_info"
            }

        }

        /**
         * Intent to change the profile image, reported with INTENTION; SaveImageClick shares the
         * FD_PROFILE_SETTINGS name and reports the completed action with FACT.
         */
        class ChangeImageClick(private val userId: String, private val eventContext: String) :
            UiEvent(AnalyticsEvent2.FD_PROFILE_SETTINGS) {

            override fun isTrackable(): Boolean {
                // The negated OR means both eventContext and userId must pass the check.
                return !(eventContext.isEmptyText() || userId.isEmptyText())
            }

            override val payload: AnalyticsBody get() {

                // The screen name is fixed to CHANGE_PROFILE_IMAGE whatever location the tap came
                // from.
                val eventIdentifier = EventDetails(
                    screenName = Screen.CHANGE_PROFILE_IMAGE.viewName,
                    fdProfileId = "profile_$userId"
                )

                return AnalyticsBody( //event body
                    eventContent = eventContext,
                    interactionEvent = InteractionEvent.INTENTION,
                    eventDetails = eventIdentifier
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ChangeImageClick

                if (userId != other.userId) return false
                if (eventContext != other.eventContext) return false

                return true
            }

            override fun hashCode(): Int {
                var result = userId.hashCode()
                result = 31 * result + eventContext.hashCode()
                return result
            }

            override fun toString(): String {
                return "ChangeImageClick(userId=$userId, eventContext=$eventContext)"
            }


        }

        /**
         * Completion counterpart to ChangeImageClick; location is passed straight through as the
         * screen name rather than mapped.
         */
        class SaveImageClick(private val userId: String, private val eventContext: String, private val location: String) :
            UiEvent(AnalyticsEvent2.FD_PROFILE_SETTINGS) {

            override fun isTrackable(): Boolean {
                // location is not validated, so an empty location still gives a trackable event
                // with that value as screenName.
                return !(eventContext.isEmptyText() || userId.isEmptyText())
            }

            override val payload: AnalyticsBody get() {

                val eventIdentifier = EventDetails(
                    screenName = location,
                    fdProfileId = "profile_$userId"
                )

                return AnalyticsBody( //event body
                    eventContent = eventContext,
                    interactionEvent = InteractionEvent.FACT,
                    eventDetails = eventIdentifier
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SaveImageClick

                if (userId != other.userId) return false
                if (eventContext != other.eventContext) return false
                if (location != other.location) return false

                return true
            }

            override fun hashCode(): Int {
                var result = userId.hashCode()
                result = 31 * result + eventContext.hashCode()
                result = 31 * result + location.hashCode()
                return result
            }

            override fun toString(): String {
                return "SaveImageClick(userId=$userId, eventContext=$eventContext, location=$location)"
            }


        }

        /**
         * There is no isTrackable override, so validity falls back to the UiEvent rule, which defers
         * to TrackableEvent.
         */
        class ViewPersonalData(private val userId: String) : UiEvent(AnalyticsEvent2.FD_CLICK_INFO) {
            /**
             * With this label, this event and a PersonalMenuClick whose tab is PERSONAL_INFO
             * report the same label string under different event names.
             */
            override val payload: AnalyticsBody get() {

                val eventIdentifier = EventDetails(
                    screenName = Screen.PROFILE_PRIVATE.viewName,
                    fdProfileId = "profile_$userId"
                )

                return AnalyticsBody( //event body
                    eventLabel = PersonalMenuClick.PERSONAL_INFO,
                    eventDetails = eventIdentifier
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ViewPersonalData

                if (userId != other.userId) return false

                return true
            }

            override fun hashCode(): Int {
                return userId.hashCode()
            }

            override fun toString(): String {
                return "ViewPersonalData(userId=$userId)"
            }


        }

        /**
         * Records the app picked in the share flow, together with the shared url, under the same
         * FD_SHARE name as ShareProfile.
         */
        class ChosenAppForShare(private val chosenApp: String,
                                private val url:String,
                                private val userId: String,
                                private val location: String,) : UiEvent(AnalyticsEvent2.FD_SHARE){

                override fun isTrackable(): Boolean {
                    // Only chosenApp and userId decide trackability; url and location are not
                    // checked.
                    return !(chosenApp.isEmptyText() || userId.isEmptyText())
                }

                override val payload: AnalyticsBody get() {

                    // Same location mapping as ShareProfile, written as a when; an unknown
                    // location gives a null screen name.
                    val screenName = when(location){
                        PROFILE_PRIVATE -> Screen.PROFILE_PRIVATE.viewName
                        "followers" -> Screen.FOLLOWERS.viewName
                        else -> null
                    }

                    val eventIdentifier = EventDetails(
                        screenName = screenName,
                        fdProfileId = "profile_$userId"
                    )

                    // A SEND interaction with the chosen app as content and the url attached,
                    // labelled with the shared profile's id.
                    return AnalyticsBody( //event body
                        eventContent = chosenApp,
                        interactionEvent = InteractionEvent.SEND,
                        eventDetails = eventIdentifier,
                        url = url,
                        eventLabel = "profile_$userId"
                    )
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as ChosenAppForShare

                    if (chosenApp != other.chosenApp) return false
                    if (url != other.url) return false
                    if (userId != other.userId) return false
                    if (location != other.location) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = chosenApp.hashCode()
                    result = 31 * result + url.hashCode()
                    result = 31 * result + userId.hashCode()
                    result = 31 * result + location.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "ChosenAppForShare(chosenApp=$chosenApp, url=$url, userId=$userId, location=$location)"
                }

            }

        /**
         * Tap on an author block: userId names the author, currentUserId is reported as the
         * profile id, and feedId is nullable.
         */
        class AuthorBlockClick(private val userId: String,
                               private val currentUserId: String,
                               private val feedId: String?,
            private val screen: Screen) : UiEvent(AnalyticsEvent2.FD_NAV_AUTHOR){

            override fun isTrackable(): Boolean {
                // Only the author id is required; currentUserId and feedId are not checked.
                return !userId.isEmptyText()
            }

            override val payload: AnalyticsBody get() {

                // The profile id here comes from currentUserId while the label below names the
                // author. For userId "7" and currentUserId "3", the body has fdProfileId
                // "profile_3" and eventLabel "profile_7".
                val eventIdentifier = EventDetails(
                    feedId = feedId,
                    screenName = screen.viewName,
                    fdProfileId = "profile_$currentUserId"
                )

                return AnalyticsBody( //event body
                    eventLabel = "profile_$userId",
                    eventDetails = eventIdentifier,
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as AuthorBlockClick

                if (userId != other.userId) return false
                if (currentUserId != other.currentUserId) return false
                if (feedId != other.feedId) return false
                if (screen != other.screen) return false

                return true
            }

            /**
             * A null feedId contributes 0 to the hash, which agrees with equals treating two null
             * feedIds as equal.
             */
            override fun hashCode(): Int {
                var result = userId.hashCode()
                result = 31 * result + currentUserId.hashCode()
                result = 31 * result + (feedId?.hashCode() ?: 0)
                result = 31 * result + screen.hashCode()
                return result
            }

            override fun toString(): String {
                return "AuthorBlockClick(userId=$userId, currentUserId=$currentUserId, feedId=$feedId, screen=$screen)"
            }
        }


        companion object {
            /**
             * ShareProfile and ChosenAppForShare compare location against this key to select
             * Screen.PROFILE_PRIVATE.
             */
            const val PROFILE_PRIVATE = "profile_private"
        }

    }

}
