/*
 * Builds the chatbot display settings from remote config: five on/off flags for placements and two
 * button images, each read from the reader by its placement key. Whenever the reader returns null
 * for a key, a fixed fallback is used instead, so the result is always fully populated. The
 * finished object is logged under the AIChatbotConfig tag and returned.
 */
package app.config.loaders

import android.util.Log
import app.menu.ConfigReader
import app.ads.AIChatbotConfig as AiChatbotConfig
import app.ads.ChatbotPlacement
import sylanex.dto.IsActive
import sylanex.dto.ChatBotImage

object AIChatbotConfigParser {
    /**
     * Each absent key falls back to a default. Visibility defaults to true except the fridge,
     * which stays hidden. Images fall back to bundled paths. isButtonMainActive reads BUTTON_MAIN,
     * and isServicesMainActive reads SERVICES_MAIN.
     */
    fun parseAIChatbotConfig(reader: ConfigReader): AiChatbotConfig {
        // Each getValue call is independent, so a null from one key never affects the other
        // fields. The two image fallbacks differ only in their path, and both use the type string
        // "image".
        val chatbotConfig = AiChatbotConfig(
            isMainFlagActive = reader.getValue<IsActive>(
                ChatbotPlacement.MAIN.key,
                IsActive.serializer()
            )?.isActive ?: true,
            isButtonMainActive = reader.getValue<IsActive>(
                ChatbotPlacement.BUTTON_MAIN.key,
                IsActive.serializer()
            )?.isActive ?: true,
            isServicesMainActive = reader.getValue<IsActive>(
                ChatbotPlacement.SERVICES_MAIN.key,
                IsActive.serializer()
            )?.isActive ?: true,
            isFridgeActive = reader.getValue<IsActive>(
                ChatbotPlacement.FRIDGE.key,
                IsActive.serializer()
            )?.isActive ?: false,
            isServicesActive = reader.getValue<IsActive>(
                ChatbotPlacement.SERVICES.key,
                IsActive.serializer()
            )?.isActive ?: true,
            chatBotImageButtonMain = reader.getValue<ChatBotImage>(
                ChatbotPlacement.CHATBOT_IMAGE_BUTTON_MAIN.key,
                ChatBotImage.serializer()
            )?: ChatBotImage("image",  "pictures/static/avoka1.png"),
            chatBotImageButton = reader.getValue<ChatBotImage>(
                ChatbotPlacement.CHATBOT_IMAGE_BUTTON.key,
                ChatBotImage.serializer()
            ) ?: ChatBotImage("image", "pictures/static/avoka2.png")
        )

        Log.d("AIChatbotConfig", "Loaded: $chatbotConfig")
        return chatbotConfig
    }
}
