/*
 * Builds the home list content from the block configuration sent by the server. The composable
 * wraps the work in a remembered lambda with an s_2 receiver, so the block list is only built when
 * that lambda is invoked. Each invocation first checks the VPN snackbar, then walks
 * MainBlockKey.allBlocks in its fixed order and adds one section for each key that has a server
 * entry, choosing the section by that entry's block type. The slider banner ad is always added
 * last. All eighteen parameters are remember keys, so a new lambda is created whenever any of them
 * differs from the previous composition.
 */
package main.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ads.MainBlockType
import app.analytics2.HomeEvent
import app.article.model.Material
import app.author.fromAuthor
import app.author.ui.BlockDependencies
import app.author.ui.addBanner
import app.author.ui.addBestRecipes
import app.author.ui.addMostInteresting
import app.author.ui.addPopularServices
import app.author.ui.addSliderBannerAd
import app.author.ui.addSoftUpdateBanner
import app.author.ui.addStories
import app.author.ui.popularAuthorsBlock
import app.author.ui.showVpnSnackbarIfNeeded
import app.blocks.MainBlockKey
import app.config2.MainBanner2Config
import app.config2.SoftUpdateBannerConfig
import app.main.MainState
import app.stories.list.StoriesListViewHolder
import app.ui.lazy.s_2
import androidx.compose.runtime.MutableState

// Returns the list content built from the blocks configured by the server.
@Composable
@Suppress("CyclomaticComplexMethod", "CognitiveComplexMethod", "LooksScreen")
fun createStoriesClickHandler(
    state: MainState,
    bannerConfig: MainBanner2Config,
    softUpdateConfig: SoftUpdateBannerConfig,
    onBannerClick: (UpdButton?) -> Unit,
    onSoftUpdateBannerClick: () -> Unit,
    onMaterialClicked: (MaterialWrapper) -> Unit,
    onTagClicked: (Tag, MaterialType) -> Unit,
    onServicesClick: () -> Unit = {},
    onHasExperimentConfig: () -> Unit = {},
    onMarketingClick: (Material.Service, Int) -> Unit,
    onUnblockMaterialClick: (Material, Int, String) -> Unit,
    onUnblockAuthorClick: (Section) -> Unit,
    refreshingState: MutableState<Boolean>,
    analytics: HomeEvent,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onSubscribeClick: (Material.Author?, Int, String) -> Unit,
    onVideoCoverClick: (VideoData, Int, String) -> Unit,
    storiesListViewHolder: StoriesListViewHolder
): s_2.() -> Unit = remember<s_2.() -> Unit>(
    state,
    onMaterialClicked,
    onTagClicked,
    onServicesClick,
    onHasExperimentConfig,
    onMarketingClick,
    onUnblockMaterialClick,
    refreshingState,
    onAuthorClick,
    onSubscribeClick,
    onVideoCoverClick,
    storiesListViewHolder,
    analytics,
    bannerConfig,
    onBannerClick,
    softUpdateConfig,
    onSoftUpdateBannerClick,
    onUnblockAuthorClick
) {
    {
        // The outer braces are remember's calculation and only return this inner lambda. The
        // sections are added each time the caller invokes it on an s_2 receiver.
        initMaterialSections(
            state = state,
            onMaterialClicked = onMaterialClicked,
            onTagClicked = onTagClicked,
            onServicesClick = onServicesClick,
            onHasExperimentConfig = onHasExperimentConfig,
            onMarketingClick = onMarketingClick,
            onUnblockMaterialClick = onUnblockMaterialClick,
            onSubscribeClick = onSubscribeClick,
            onAuthorClick = onAuthorClick,
            onVideoCoverClick = onVideoCoverClick,
            refreshingState = refreshingState,
            storiesListViewHolder = storiesListViewHolder,
            analytics = analytics,
            bannerConfig = bannerConfig,
            onBannerClick = onBannerClick,
            softUpdateConfig = softUpdateConfig,
            onSoftUpdateBannerClick = onSoftUpdateBannerClick,
            onUnblockAuthorClick = onUnblockAuthorClick
        )
    }
}

/**
 * The caller must run this inside the s_2 scope, because every add call below extends that
 * receiver.
 */
@Suppress("LongParameterList", "LongMethod")
private fun s_2.initMaterialSections(
    state: MainState,
    onMaterialClicked: (MaterialWrapper) -> Unit,
    onTagClicked: (Tag, MaterialType) -> Unit,
    onServicesClick: () -> Unit,
    onHasExperimentConfig: () -> Unit,
    onMarketingClick: (Material.Service, Int) -> Unit,
    onUnblockMaterialClick: (Material, Int, String) -> Unit,
    onSubscribeClick: (Material.Author?, Int, String) -> Unit,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onVideoCoverClick: (VideoData, Int, String) -> Unit,
    refreshingState: MutableState<Boolean>,
    storiesListViewHolder: StoriesListViewHolder,
    analytics: HomeEvent,
    bannerConfig: MainBanner2Config,
    onBannerClick: (UpdButton?) -> Unit,
    softUpdateConfig: SoftUpdateBannerConfig,
    onSoftUpdateBannerClick: () -> Unit,
    onUnblockAuthorClick: (Section) -> Unit
) {
    // These dependencies are shared by the material, services and search blocks. The author and
    // subscribe callbacks are wrapped so that they forward author.fromAuthor() instead of the
    // author they receive.
    val blockDependencies = BlockDependencies(
        state,
        onMaterialClicked,
        onTagClicked,
        onMarketingClick,
        onUnblockMaterialClick,
        { author: Material.Author, position: Int, materialType: String ->
            onAuthorClick(author.fromAuthor(), position, materialType)
        },
        { author: Material.Author, position: Int, materialType: String ->
            onSubscribeClick(author.fromAuthor(), position, materialType)
        },
        onVideoCoverClick
    )

    // This runs once per build, before any block is added, even when the server configures no
    // blocks.
    showVpnSnackbarIfNeeded(state, onServicesClick, onHasExperimentConfig)

    // Section order comes from allBlocks, not from the server map. For example, if STORIES is
    // listed before SEARCH and both have entries, stories appear above the search block.
    MainBlockKey.allBlocks.forEach {
        // Keys with no server entry are skipped, so an empty blocks map adds nothing here. If two
        // keys carry the same blockType, that section is added twice.
        state.blocksConfig.blocks[it]?.let { blockFromServer ->
            when (blockFromServer.blockType) {
                MainBlockType.MAIN_BANNER_2 -> {
                    // The banner depends only on the local config and click handler. It ignores
                    // blockFromServer beyond its type.
                    addBanner(bannerConfig, onBannerClick)
                }

                MainBlockType.MOST_INTERESTING -> {
                    addMostInteresting(
                        blockDependencies,
                        blockFromServer
                    )
                }

                // Analytics and the server entry are passed so the services block can report
                // events and read its own settings.
                MainBlockType.SERVICES -> addPopularServices(
                    blockDependencies,
                    analytics,
                    blockFromServer
                )

                // MAIN_BANNER_3 maps to the soft update banner, which is driven entirely by
                // softUpdateConfig.
                MainBlockType.MAIN_BANNER_3 -> addSoftUpdateBanner(
                    softUpdateConfig,
                    onSoftUpdateBannerClick
                )

                MainBlockType.STORIES -> {
                    // The stories row reuses the caller's StoriesListViewHolder instead of
                    // creating its own.
                    addStories(state, storiesListViewHolder)
                }

                // This block gets the raw onAuthorClick and onSubscribeClick, not the wrapped
                // versions in blockDependencies, so authors reach those callbacks without passing
                // through fromAuthor.
                MainBlockType.SUBSCRIBE -> popularAuthorsBlock(
                    state,
                    onAuthorClick,
                    analytics,
                    onSubscribeClick,
                    onUnblockAuthorClick
                )

                // This is the only branch that also passes the block key.
                MainBlockType.SEARCH -> addBestRecipes(
                    state,
                    blockDependencies,
                    it,
                    blockFromServer,
                    analytics
                )
            }
        }
    }

    // The slider ad is appended after every configured block on every build, and it is given the
    // refresh state.
    addSliderBannerAd(state, refreshingState)
}
