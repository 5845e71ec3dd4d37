package app.ads;

import app.menu.RemoteConfigKey;
import sa.t_2;
import ep.a_2;

/**
 * THREE is the only constant, so allBlocks is built from a one-element values() array. Its dev
 * name adds "_dev".
 */
public enum ArticlesBlockType implements RemoteConfigKey {
	THREE("articles_block_three_v3", "articles_block_three_v3_dev");

	private static final a_2 allBlocks = t_2.u(values());


	public static a_2 getAllBlocks() {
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
