package app.profile.single

import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton

/**
 * Every event goes to ProfilePublicEventHandler.handle, which has one branch per type in a when
 * over this sealed interface. A new subtype therefore needs a matching branch there. ItemShown and
 * MaterialInfoShown carry the raw id and type strings that are placed into the route paths.
 */
sealed interface ProfilePublicEvent {

    /**
     * Click on the back button
     */
    object BackClick : ProfilePublicEvent

    /**
     * Selects the type of materials (recipes, articles)
     */
    class ContentTypeSelected(val type: MaterialTypeFilterRadioButton) : ProfilePublicEvent

    /**
     * Opens the item with the given id and type
     */
    class ItemShown(val id: Int, val type: String) : ProfilePublicEvent

    /**
     * Opens the advertiser information for the material
     */
    class MaterialInfoShown(val id: Int, val type: String) : ProfilePublicEvent

    /**
     * User clicked on the material
     */
    class MaterialClicked(val materialType: MaterialType, val position: Int) : ProfilePublicEvent

    /**
     * A page has been selected
     */
    class PageSelected(val page: Int, val isFlagB: Boolean, val isFlagC: Boolean) : ProfilePublicEvent

    /**
     * Shares the profile
     */
    object ShareClick : ProfilePublicEvent

    /**
     * Subscribes to the profile
     */
    object SubscribeClick : ProfilePublicEvent

    /**
     * A tab in the profile has been selected
     */
    class TabSelected(val index: Int) : ProfilePublicEvent

    /**
     * Changes the blocked flag
     */
    class BlockedChanged(val isBlocked: Boolean) : ProfilePublicEvent

    /**
     * Unblocks the author
     */
    object RetryClick: ProfilePublicEvent
}
