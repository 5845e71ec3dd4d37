/*
 * Adds the popular-services section as a single lazy-list item whatever the service list holds,
 * since no emptiness check guards it. A service tap navigates through the service itself and then
 * reports analytics. The see-all tap routes to the services screen and logs a tap with the ALL
 * source. Both callbacks are remembered on analytics and params, so a new lambda is built only
 * when one of these changes.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics2.HomeEvent
import app.analytics2.HomeEvent.BaseEvent.ContentTap.Source.ContentTapSource
import app.ads.MainBlockParams
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.services.ServicesSection
import app.services.model.MainService
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

fun LazyListScope.addPopularServices(
    blockDependencies: BlockDependencies,
    analytics: HomeEvent,
    params: MainBlockParams
) {
    item {
        Spacer(modifier = Modifier.height(AppTheme.sizes.spaceMid))
        ServicesSection(
            modifier = Modifier
                .testTag("MainPopularServicesBlock")
                .padding(horizontal = AppTheme.sizes.screenPadding),
            services = blockDependencies.state.popularServices,
            onServiceClicked = remember(analytics, params) {
                { service: MainService -> handleServiceClick(analytics, params, service) }
            },
            onSeeAllClicked = remember(analytics, params) {
                { handleSeeAllClick(analytics, params) }
            },
            title = params.title
        )
    }
}

private fun handleSeeAllClick(
    analytics: HomeEvent,
    params: MainBlockParams
) {
    NavDispatcher.navigate(Route.Services.path)
    analytics.onEvent(
        HomeEvent.BaseEvent.ContentTap(
            params.title,
            ContentTapSource.ALL
        )
    )
}

/**
 * The title sent to analytics is params.title, the same string passed to the section as its
 * header.
 */
private fun handleServiceClick(
    analytics: HomeEvent,
    params: MainBlockParams,
    service: MainService
) {
    service.navigate()
    sendServiceAnalytics(analytics, params.title, service)
}

// Maps a service to its analytics source; UGC and shopping list also report their own event.
private fun MainService.mapServiceSection(analytics: HomeEvent): ContentTapSource? =
    when (this) {
        is MainService.Ugc -> {
            // This extra event is sent before ContentTap, so a UGC tap yields two events:
            // UgcServiceTap, then ContentTap with source UGC.
            analytics.onEvent(HomeEvent.BaseEvent.UgcServiceTap())
            ContentTapSource.UGC
        }
        is MainService.ShoppingList -> {
            analytics.onEvent(HomeEvent.BaseEvent.ShoppingListServiceTap())
            ContentTapSource.SHOPPING_LIST
        }
        is MainService.WhatToCook -> ContentTapSource.WHAT_TO_COOK
        is MainService.WeekMenu -> ContentTapSource.WEEK_MENU
        is MainService.AiChatbot -> ContentTapSource.AI_CHATBOT
        else -> null
    }

private fun sendServiceAnalytics(
    analytics: HomeEvent,
    title: String,
    service: MainService
) {
    // Mapping must run first because it may itself emit an event. Any service type not matched
    // there maps to null, and no ContentTap is sent for it.
    val section = service.mapServiceSection(analytics)
    if (section != null) {
        analytics.onEvent(
            HomeEvent.BaseEvent.ContentTap(
                title,
                section
            )
        )
    }
}
