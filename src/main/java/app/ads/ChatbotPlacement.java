/*
 * Seven chatbot placements, each with a release remote config name and a matching dev name ending
 * in _dev. getReleaseName fulfils the interface, and getKey delegates to the interface default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum ChatbotPlacement implements RemoteConfigKey {
	MAIN("AIChatbot", "AIChatbot_dev"),
	BUTTON_MAIN("AIChatbot_button_main", "AIChatbot_button_main_dev"),
	SERVICES_MAIN("AIChatbot_services_main", "AIChatbot_services_main_dev"),
	FRIDGE("AIChatbot_fridge", "AIChatbot_fridge_dev"),
	SERVICES("AIChatbot_services", "AIChatbot_services_dev"),
	CHATBOT_IMAGE_BUTTON_MAIN("AIChatbot_image_button_main", "AIChatbot_image_button_main_dev"),
	/**
	 * Both names here start with AI_Chatbot, unlike the AIChatbot prefix used by the other six
	 * placements.
	 */
	CHATBOT_IMAGE_BUTTON("AI_Chatbot_image_button", "AI_Chatbot_image_button_dev");

	/**
	 * Holds all seven placements in declaration order, from MAIN to CHATBOT_IMAGE_BUTTON.
	 */
	private static final EnumEntries allPlacements = kotlin.enums.EnumEntriesKt.enumEntries(values());

	private final String releaseName;
	private final String devName;

	ChatbotPlacement(
			String releaseName,
			String devName
	) {
		this.releaseName = releaseName;
		this.devName = devName;
	}

	@Override
	public String getReleaseName() {
		return releaseName;
	}

	public String getDevName() {
		return devName;
	}

	@Override
	public String getKey() {
		return RemoteConfigKey.super.getKey();
	}
}
