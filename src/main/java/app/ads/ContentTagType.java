/*
 * Two tag kinds, MATERIAL and TAG, with no fields or behavior beyond the constants.
 */
package app.ads;

import kotlin.enums.EnumEntries;

public enum ContentTagType {
	MATERIAL,
	TAG;

	private static final EnumEntries allTags = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
