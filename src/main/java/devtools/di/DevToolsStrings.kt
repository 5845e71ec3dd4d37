package devtools.di

import ru.x5.food.R

/** String resources of the dev tools screen (DevToolsView). */
object DevToolsStrings {
    val logAnalytics = R.string.dev_tools_log_analytics
    val releaseAds = R.string.dev_tools_release_ads
    val preprodEnvironment = R.string.dev_tools_preprod_environment
    val vkomposeHighlight = R.string.dev_tools_vkompose_highlight
    val vkomposeLogger = R.string.dev_tools_vkompose_logger
    val vkomposeTags = R.string.dev_tools_vkompose_tags
    val environment = R.string.dev_tools_environment
    val checkoutEnvironment = R.string.dev_tools_checkout_environment
    val navigation = R.string.dev_tools_navigation

    // Texts of the remote config screen's slots (devtools.remoteconfig.DevToolsComposables); the
    // restart, back, no-values and section texts are GUESS.
    val title = R.string.dev_tools_title
    val actionIconDescription = R.string.dev_tools_restart_app
    val navigationIconDescription = R.string.dev_tools_back
    val itemText = R.string.dev_tools_no_values
    val sectionHeader = R.string.dev_tools_sylanex_title
    val nextSectionHeader = R.string.dev_tools_rc_title
    val dismissButton = R.string.label_act_cancel
    val confirmButton = R.string.confirm
}
