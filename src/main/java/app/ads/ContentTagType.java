package app.ads;

import sa.t_2;
import ep.a_2;

/**
 * Unlike the other enums here, these constants carry no config names.
 */
public enum ContentTagType {
	MATERIAL,
	TAG;

	private static final a_2 allTags = t_2.u(values());
}
