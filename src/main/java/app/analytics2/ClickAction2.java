package app.analytics2;

import app.definitions.DefinitionExtensions;

import app.enums.EnumEntries;

/**
 * Kind of card interaction: COPY or CLICK, in declaration order.
 */
public enum ClickAction2 {
    COPY,
    CLICK;

    private static final EnumEntries<ClickAction2> actions = DefinitionExtensions.entriesOf(values());
}
