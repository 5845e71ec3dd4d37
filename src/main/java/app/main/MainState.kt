package app.main

import app.article.model.Material
import app.author.UserProfile
import app.error.AuthResult
import app.navigation3.TabDestination
import app.network4.PageState

/**
 * State of the home screen as MainStore keeps it: the feed from the main load, one page per tab
 * (new and personal), the authors block and the loading/error flags. MainView reads isLoading,
 * error and isSuccess; the destination reads isVpnChecked and chatbotConfig.
 */
data class MainState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isContentLoaded: Boolean = false,
    val error: AuthResult? = null,
    val showErrorDialog: Boolean = false,
    val refreshCount: Int = 0,
    val lastUpdateTime: Long = 0L,
    val currentUserId: Int? = null,
    val feed: List<Material> = emptyList(),
    val newMaterials: PageState<Material> = PageState(),
    val myMaterials: PageState<Material> = PageState(),
    val authors: PageState<UserProfile> = PageState(),
    val selectedTab: Tab = Tab.NEW,
    val showNewBadge: Boolean = false,
    val destinations: List<TabDestination> = emptyList(),
    // Null until a VPN check has reported; the pull-to-refresh check runs only when it is false.
    val isVpnChecked: Boolean? = null,
) {
    /** The screen has shown loaded content (MainView tracks the open-screen event on it). */
    val isSuccess: Boolean
        get() = isContentLoaded

    /** The AI chatbot entry among the destinations; null while the chatbot is off (promo). */
    val chatbotConfig: TabDestination.AIChatBot?
        get() = destinations.filterIsInstance<TabDestination.AIChatBot>().firstOrNull()

    /** The two feed tabs: new materials and the personal (subscriptions) feed. */
    enum class Tab { NEW, MY }
}
