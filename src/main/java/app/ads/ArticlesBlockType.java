/*
 * Maps the single articles block, THREE, to its versioned release and dev remote config names.
 * getKey resolves through the RemoteConfigKey default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum ArticlesBlockType implements RemoteConfigKey {
	THREE("articles_block_three_v3", "articles_block_three_v3_dev");

	/**
	 * Holds exactly one entry, THREE, taken from values() when the enum class loads.
	 */
	private static final EnumEntries allBlocks = kotlin.enums.EnumEntriesKt.enumEntries(values());


	public static EnumEntries<ArticlesBlockType> getAllBlocks() {
		return allBlocks;
	}

	private final String releaseName;
	private final String devName;

	ArticlesBlockType(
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
