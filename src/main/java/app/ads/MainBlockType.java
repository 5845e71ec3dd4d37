/*
 * Maps eight main-screen blocks, ONE through EIGHT, to versioned release and dev remote config
 * names. getAllBlocks hands out the cached entries, and getKey uses the RemoteConfigKey default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum MainBlockType implements RemoteConfigKey {
	ONE("main_block_one_v3", "main_block_one_v3_dev"),
	TWO("main_block_two_v3", "main_block_two_v3_dev"),
	THREE("main_block_three_v3", "main_block_three_v3_dev"),
	FOUR("main_block_four_v3", "main_block_four_v3_dev"),
	FIVE("main_block_five_v3", "main_block_five_v3_dev"),
	SIX("main_block_six_v3", "main_block_six_v3_dev"),
	SEVEN("main_block_seven_v3", "main_block_seven_v3_dev"),
	EIGHT("main_block_eight_v3", "main_block_eight_v3_dev");

	/**
	 * Cached once from values(), so getAllBlocks yields ONE through EIGHT in declaration order.
	 */
	private static final EnumEntries allBlocks = kotlin.enums.EnumEntriesKt.enumEntries(values());


	public static EnumEntries<MainBlockType> getAllBlocks() {
		return allBlocks;
	}

	private final String releaseName;
	private final String devName;

	MainBlockType(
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
		// Defers to the interface's default; each block adds no extra key logic.
		return RemoteConfigKey.super.getKey();
	}
}
