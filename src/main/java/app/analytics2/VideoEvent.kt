/*
 * Defines the video player analytics events and the small typed wrappers they are built from. Each
 * PlayerAction subtype holds the player state at the moment of the action, decides in
 * isTrackable() whether that state is complete enough to report, and maps it into an AnalyticsBody
 * through payload. The wrappers and enums keep same-typed values such as the current and seeked
 * times from being swapped at construction. The only order the code suggests is to check
 * isTrackable() before reading payload.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.hex.isEmptyText
import app.screens.Screen

/**
 * Ties the generic EventHandler to PlayerAction, so every event this interface deals with is one
 * of the subtypes below.
 */
interface VideoEvent: EventHandler<VideoEvent.PlayerAction> {

  /**
   * Each action validates itself and builds its own body. The handler can drop an event whose
   * isTrackable() is false before reading payload.
   */
  sealed interface PlayerAction: TrackableEvent {

    /**
     * Constructor parameter order differs between subtypes: Play takes videoId first, while the
     * others take placementType or videoViewPercentage first. Named arguments keep call sites
     * correct when switching between them.
     */
    data class Play(
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val placementType: PlacementType,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

      /**
       * Four conditions must all hold; a time of 0 passes and -1 fails. For example, a Play at
       * time -1 is not trackable even with every id present. screenClass is not among the
       * conditions.
       */
      override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
        currentVideoTime.value >= 0 &&
        !placementType.payload.isEmptyText() &&
        !materialTypeWithId.value.isEmptyText()

      /**
       * A getter, not a stored value, so every read builds a fresh AnalyticsBody from the current
       * fields.
       */
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = InteractionEvent.PLAY,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value
        )
    }

    data class Pause(
      private val placementType: PlacementType,
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

      override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
            currentVideoTime.value >= 0 &&
            !placementType.payload.isEmptyText() &&
            !materialTypeWithId.value.isEmptyText()

      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = InteractionEvent.PAUSE,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value
        )
    }

    /**
     * TapForward and TapBackward differ only in their InteractionEvent. Both also carry the seek
     * target.
     */
    data class TapForward(
      private val placementType: PlacementType,
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val seekedVideoTime: SeekedVideoTime,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

      override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
            currentVideoTime.value >= 0 &&
            !placementType.payload.isEmptyText() &&
            !materialTypeWithId.value.isEmptyText()

      /**
       * videoTimestampIs records where the seek started and videoTimestampTo where it landed. For
       * example, a skip from 30 to 40 sends 30 and 40. The seek target plays no part in
       * isTrackable().
       */
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = InteractionEvent.REWIND_FW,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value,
          videoTimestampTo = seekedVideoTime.value
        )
    }

    data class TapBackward(
      private val placementType: PlacementType,
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val seekedVideoTime: SeekedVideoTime,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

      override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
            currentVideoTime.value >= 0 &&
            !placementType.payload.isEmptyText() &&
            !materialTypeWithId.value.isEmptyText()

      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = InteractionEvent.REWIND_BW,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value,
          videoTimestampTo = seekedVideoTime.value
        )
    }

    data class TapFullScreen(
      private val placementType: PlacementType,
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

      override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
            currentVideoTime.value >= 0 &&
            !placementType.payload.isEmptyText() &&
            !materialTypeWithId.value.isEmptyText()

      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = InteractionEvent.FULL_SCREEN,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value
        )
    }

    /**
     * Watched has no fixed InteractionEvent of its own; the milestone reached picks it.
     */
    data class Watched(
      private val videoViewPercentage: VideoViewPercentage,
      private val placementType: PlacementType,
      private val videoId: VideoId,
      private val currentVideoTime: CurrentVideoTime,
      private val screenClass: ScreenClass,
      private val materialTypeWithId: MaterialTypeWithId
    ): PlayerAction {

        override fun isTrackable(): Boolean =
        !videoId.value.isEmptyText() &&
            currentVideoTime.value >= 0 &&
            !placementType.payload.isEmptyText() &&
            !materialTypeWithId.value.isEmptyText()

      /**
       * The milestone enum supplies the event type directly, so FIFTY_PERCENT is sent as VIEW_50.
       */
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          interactionEvent = videoViewPercentage.trackingValue,
          eventLocation = placementType.payload,
          materialId = videoId.value,
          eventDetails = EventDetails(
            feedId = materialTypeWithId.value,
            screenClass = screenClass.value.viewName
          ),
          videoTimestampIs = currentVideoTime.value
        )
    }
  }
  /**
   * These inline wrappers give each raw String, Int or Screen its own compile-time type, so a
   * video id cannot be passed where a material id is expected.
   */
  @JvmInline
  value class VideoId(val value: String)
  @JvmInline
  value class MaterialTypeWithId(val value: String)
  @JvmInline
  value class ScreenClass(val value: Screen)
  /**
   * The playback position at the moment of the action. isTrackable() accepts any value of zero or
   * more.
   */
  @JvmInline
  value class CurrentVideoTime(val value: Int)
  /**
   * The position a seek moves to. Only the two tap-seek actions use it.
   */
  @JvmInline
  value class SeekedVideoTime(val value: Int)
  /**
   * payload becomes the body's eventLocation and is also checked by isTrackable(), so changing
   * these strings changes both the reported location and the validation input.
   */
  enum class PlacementType(val payload: String) {
    COVER("cover"),
    EMBED("embed")
  }
  /**
   * Each milestone maps one-to-one to a view InteractionEvent. A new milestone needs a matching
   * InteractionEvent constant here, because Watched sends nothing but this value as its event
   * type.
   */
  enum class VideoViewPercentage(val trackingValue: InteractionEvent) {
    TEN_PERCENT(trackingValue = InteractionEvent.VIEW_10),
    TWENTY_FIVE_PERCENT(trackingValue = InteractionEvent.VIEW_25),
    FIFTY_PERCENT(trackingValue = InteractionEvent.VIEW_50),
    SEVENTY_FIVE_PERCENT(trackingValue = InteractionEvent.VIEW_75),
    NINETY_FIVE_PERCENT(trackingValue = InteractionEvent.VIEW_95),
    ONE_HUNDRED_PERCENT(trackingValue = InteractionEvent.VIEW_100)
  }
}
