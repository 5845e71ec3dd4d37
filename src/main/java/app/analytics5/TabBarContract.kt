package app.analytics5

import app.analytics2.TrackableEvent
import app.analytics2.EventHandler
import app.analytics4.AnalyticsBody
import app.navigation2.NavGraph

interface TabBarContract : EventHandler<TabBarContract.TabBarEvent> {

    sealed interface TabBarEvent : TrackableEvent {

        class TabSelectedEvent(screen: NavGraph) : TabBarEvent {

            /**
             * This when is an exhaustive expression, so a new NavGraph case fails to compile until
             * it gets a breadcrumb.
             */
            private val section: Breadcrumb = when (screen) {
                NavGraph.FavoriteGraph -> Breadcrumb.FAVORITE
                NavGraph.MainGraph -> Breadcrumb.MAIN
                NavGraph.ProfileGraph -> Breadcrumb.PROFILE
                NavGraph.RecipesGraph -> Breadcrumb.RECIPES
                NavGraph.ClipsGraph -> Breadcrumb.CLIPS
                NavGraph.ArticlesGraph -> Breadcrumb.ARTICLES
            }

            /**
             * The payload is rebuilt on every read.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventContent = section.value,
                )

            /**
             * An empty breadcrumb value marks the event as untrackable, and TabBarAnalytics then
             * reports it instead of sending it.
             */
            override fun isTrackable(): Boolean {
                return section.value.isNotEmpty()
            }
        }
    }
}

/**
 * The tab a bottom bar click opened, as sent in the tab bar event. The values are CHOSEN (none is
 * given in the tree): the tabs' short names.
 */
enum class Breadcrumb(val value: String) {
    MAIN("main"),
    RECIPES("recipes"),
    CLIPS("clips"),
    ARTICLES("articles"),
    FAVORITE("favorite"),
    PROFILE("profile"),
}
