/*
 * Copies a DevMenuEntity into a DevMenuDTO of the same shape, one field at a time, with no
 * conversion.
 */
package app.devmenu

fun DevMenuEntity.toDto(): DevMenuDTO {
    // Named arguments pair fields by name, and a new DTO parameter fails to compile until it is
    // added here, because the DTO has no defaults.
    return DevMenuDTO(
        environment = environment,
        checkoutEnvironment = checkoutEnvironment,
        logAnalyticsEnabled = logAnalyticsEnabled,
        releaseAdsEnabled = releaseAdsEnabled,
        preprodEnvironmentEnabled = preprodEnvironmentEnabled,
        vkomposeHighlight = vkomposeHighlight,
        vkomposeLogger = vkomposeLogger,
        vkomposeTags = vkomposeTags
    )
}
