/*
 * Two constants, COPY and CLICK, passed as the click action to BannerTracker.trackCardAction.
 */
package app.analytics2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ClickAction2 {
    COPY,
    CLICK;

    private static final EnumEntries<ClickAction2> actions = EnumEntriesKt.enumEntries(values());
}
