/*
 * Maps four recipe blocks, ONE to FOUR, to versioned release and dev remote config names.
 * getAllBlocks returns them in order, and getKey comes from the RemoteConfigKey default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum RecipesBlockType implements RemoteConfigKey {
	ONE("recipes_block_one_v3", "recipes_block_one_v3_dev"),
	TWO("recipes_block_two_v3", "recipes_block_two_v3_dev"),
	THREE("recipes_block_three_v3", "recipes_block_three_v3_dev"),
	FOUR("recipes_block_four_v3", "recipes_block_four_v3_dev");

	/**
	 * Built from values() once, so getAllBlocks always lists ONE, TWO, THREE, FOUR in that order.
	 */
	private static final EnumEntries allBlocks = kotlin.enums.EnumEntriesKt.enumEntries(values());


	public static EnumEntries<RecipesBlockType> getAllBlocks() {
		return allBlocks;
	}

	private final String releaseName;
	private final String devName;

	RecipesBlockType(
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
