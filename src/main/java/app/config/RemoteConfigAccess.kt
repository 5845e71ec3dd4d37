/*
 * Exposes the chatbot remote config: two image-button values pass straight through, and four
 * feature flags are each true only when their own config flag and the main flag are both on.
 */
package app.config

import app.ads.AIChatbotConfig as AiChatbotConfig

// Обертка для удобного, типобезопасного доступа к конфигурации.
class RemoteConfigAccess(private val config: AiChatbotConfig) {
    val lightTheme get() = config.chatBotImageButton
    val darkTheme get() = config.chatBotImageButtonMain
    val isEnabled get() = config.isMainFlagActive // Главный флаг
    val isOverlayEnabled get() = isEnabled && config.isFridgeActive
    val isBannerEnabled get() = isEnabled && config.isButtonMainActive
    val isPromoEnabled get() = isEnabled && config.isServicesMainActive
    val isCardEnabled get() = isEnabled && config.isServicesActive
}
