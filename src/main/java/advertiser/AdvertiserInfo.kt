package advertiser

/**
 * Advertiser token with the texts shown for a material and in the menu
 *
 * @param token advertiser token
 * @param materialText text to be displayed for a material
 * @param menuText text to be displayed in the menu
 */
data class AdvertiserInfo(
    public val token: String?,
    public val materialText: String,
    public val menuText: String
)
