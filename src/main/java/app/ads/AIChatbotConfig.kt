/*
 * Holds chatbot feature flags for each screen area and the button images, with no derived logic.
 */
package app.ads

import sylanex.dto.ChatBotImage

data class AIChatbotConfig (
    val isMainFlagActive: Boolean,
    val isButtonMainActive: Boolean,
    val isServicesMainActive: Boolean,
    val isFridgeActive: Boolean,
    val isServicesActive: Boolean,
    val chatBotImageButtonMain: ChatBotImage,
    val chatBotImageButton: ChatBotImage
)
