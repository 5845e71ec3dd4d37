/*
 * Lists three card elements, each carrying a release name and a dev remote config name. getKey is
 * supplied by the RemoteConfigKey default method.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum CardBlockType implements RemoteConfigKey {
	AUTHOR_BLOCK("author_block_on_card", "author_block_on_card_dev"),
	LABEL_TYPE("label_type_on_card", "label_type_on_card_dev"),
	SUBTITLE("subtitle_on_card", "subtitle_on_card_dev");

	/**
	 * Built from values() in declaration order. It is private, and this enum declares no getter
	 * for it.
	 */
	private static final EnumEntries allBlocks = kotlin.enums.EnumEntriesKt.enumEntries(values());

	private final String releaseName;
	private final String devName;

	CardBlockType(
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
