/*
 * Two read-more variants, recipes and articles, each paired with a release and a dev remote config
 * name. The key comes from the RemoteConfigKey default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum ReadMoreType implements RemoteConfigKey {
	RECIPES("read_more_recipes", "read_more_recipes_dev"),
	ARTICLES("read_more_articles", "read_more_articles_dev");

	/**
	 * Holds RECIPES then ARTICLES, in declaration order.
	 */
	private static final EnumEntries allTypes = kotlin.enums.EnumEntriesKt.enumEntries(values());

	private final String releaseName;
	private final String devName;

	ReadMoreType(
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
