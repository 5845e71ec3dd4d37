package app.main

import app.ads.MainBlockConfig
import app.ads.MainBlockType
import app.article.model.Material
import app.author.UserProfile
import app.config2.SpecButtonsItem
import app.error.AppError
import app.navigation3.TabDestination
import app.network4.PageState
import content.models.MagazineListItem
import content.models.TagCloudItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * State of the home screen as MainStore keeps it: the feed from the main load, one page per tab
 * (new and personal), the authors block, the magazines, the remote-config blocks with the
 * materials of their searches, and the loading/error flags. MainView reads isLoading, error and
 * isSuccess; the destination reads isVpnDisabled and chatbotConfig.
 */
data class MainState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isContentLoaded: Boolean = false,
    val error: AppError? = null,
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
    val magazines: ImmutableList<MagazineListItem> = persistentListOf(),
    val mealTypeMagazines: ImmutableList<MagazineListItem> = persistentListOf(),
    // The choose-recipes tags block (content/blocks/main/choose_recipes).
    val chooseRecipes: ImmutableList<TagCloudItem> = persistentListOf(),
    // The home blocks set by remote config; MainInteractorImpl loads the search-typed ones.
    val blocksConfig: MainBlockConfig = MainBlockConfig(emptyMap()),
    val loadedSearchProducts: ImmutableMap<MainBlockType, ImmutableList<Material>> = persistentMapOf(),
    // Null until a VPN check has reported (MainInteractorImpl: true when no VPN is connected); the
    // pull-to-refresh check runs only when it is false.
    val isVpnDisabled: Boolean? = null,
    // The AI chatbot spec button (appModule builds it from remote config) and the stories flag.
    val specButton: SpecButtonsItem? = null,
    val storiesEnabled: Boolean = false,
) {
    /** The screen has shown loaded content (MainView tracks the open-screen event on it). */
    val isSuccess: Boolean
        get() = isContentLoaded

    /** When the last load started; null before the first one (MainViewResultUi reloads the stories on it). */
    val storiesUpdateTime: Long?
        get() = lastUpdateTime.takeIf { it != 0L }

    /** The AI chatbot entry among the destinations; null while the chatbot is off (promo). */
    val chatbotConfig: TabDestination.AIChatBot?
        get() = destinations.filterIsInstance<TabDestination.AIChatBot>().firstOrNull()

    /** The two feed tabs: new materials and the personal (subscriptions) feed. */
    enum class Tab { NEW, MY }
}
