/*
 * Lists every action the cooking mode screen can report. Each case is handled by
 * CookingModeTracker.handleEvent, so a new case needs a branch there.
 */
package app.cooking

import app.materials4.MaterialType

sealed interface CookingModeEvent {
    class ShowBubble(val bubbleText: String) : CookingModeEvent
    data object OnCloseClick : CookingModeEvent
    data object OnFinish : CookingModeEvent
    class ShowMaterial(val materialType: MaterialType) : CookingModeEvent
    class ShowImage(val imageUrl: String) : CookingModeEvent
    /**
     * This url is stored in saved state under the imagePath key instead of being put into the
     * route.
     */
    class ShowImagePath(val url: String): CookingModeEvent
    /**
     * stepIndex and type are passed unchanged as MediaViewer route arguments.
     */
    class OpenStep(val stepIndex: Int, val type: String) : CookingModeEvent
    data object OpenIngredients : CookingModeEvent
    data object ReinitWeldaTo : CookingModeEvent
    data object TurnOnWeldaTo : CookingModeEvent
}
