/*
 * Names five ad placements. Each pairs a release remote config name with a dev name ending in
 * _dev, and is looked up through the RemoteConfigKey interface.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum AdSlot implements RemoteConfigKey {
	ADVERTISING("advertising", "advertising_dev"),
	SMALL_NATIVE("small_native", "small_native_dev"),
	LARGE_NATIVE("large_native", "large_native_dev"),
	SLIDER_NATIVE("slider_native", "slider_native_dev"),
	DISCOUNT_LARGE_AD_SDK("discount_large_ad_sdk", "discount_large_ad_sdk_dev");

	/**
	 * Built once from values(), so getAllSlots returns the five slots in declaration order,
	 * starting with ADVERTISING.
	 */
	private static final EnumEntries allSlots = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public static EnumEntries<AdSlot> getAllSlots() {
		return allSlots;
	}

	private final String releaseName;
	private final String devName;

	AdSlot(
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
		// Delegates to the interface's default getKey; this override adds no logic of its own.
		return RemoteConfigKey.super.getKey();
	}
}
