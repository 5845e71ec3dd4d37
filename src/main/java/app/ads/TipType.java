/*
 * Three tip kinds, each mapped to a release remote config name and a dev name. getAllTypes returns
 * them in declaration order, and getKey uses the RemoteConfigKey default.
 */
package app.ads;

import app.menu.RemoteConfigKey;
import kotlin.enums.EnumEntries;

public enum TipType implements RemoteConfigKey {
	PROFILE("tip_profile", "tip_profile_dev"),
	SHARING("tip_sharing", "tip_sharing_dev"),
	MATERIAL("tip_material", "tip_material_dev");

	/**
	 * Cached from values() when the class loads: PROFILE, SHARING, MATERIAL.
	 */
	private static final EnumEntries allTypes = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public static EnumEntries<TipType> getAllTypes() {
		return allTypes;
	}

	private final String releaseName;
	private final String devName;

	TipType(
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
