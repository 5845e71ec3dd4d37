/*
 * Six recipe quick filters, each mapped to a numbered release remote config name and its _dev
 * counterpart. getKey resolves through the RemoteConfigKey default method.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum RecipesQuickFilter implements RemoteConfigKey {
	/**
	 * The constant order matches the numeric suffix: FIRST maps to recipes_quick_filter_1 and
	 * SIXTH to recipes_quick_filter_6.
	 */
	FIRST("recipes_quick_filter_1", "recipes_quick_filter_1_dev"),
	SECOND("recipes_quick_filter_2", "recipes_quick_filter_2_dev"),
	THIRD("recipes_quick_filter_3", "recipes_quick_filter_3_dev"),
	FOURTH("recipes_quick_filter_4", "recipes_quick_filter_4_dev"),
	FIFTH("recipes_quick_filter_5", "recipes_quick_filter_5_dev"),
	SIXTH("recipes_quick_filter_6", "recipes_quick_filter_6_dev");

	/**
	 * Lists the six filters in declaration order, FIRST through SIXTH.
	 */
	private static final EnumEntries allFilters = kotlin.enums.EnumEntriesKt.enumEntries(values());

	private final String releaseName;
	private final String devName;

	RecipesQuickFilter(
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
