/*
 * Immutable fridge screen state in which every flag defaults to off and no image is set.
 */
package app.fridge.store

import app.ui4.MviState

data class FridgeState(
    val isNotificationClosed: Boolean = false,
    val isAiChatBotEnabled: Boolean = false,
    val aiChatBotImageUrl: String? = null,
) : MviState
