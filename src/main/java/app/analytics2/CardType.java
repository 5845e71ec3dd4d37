/*
 * Four card kinds, each holding a lower-case snake-case label read through getLabel; for example
 * ACTION_BUTTON yields "action_button".
 */
package app.analytics2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CardType {
    OFFER("offer"),
    ACTION_BUTTON("action_button"),
    WARNING("warning"),
    PROFILE("profile");

    private static final EnumEntries<CardType> cardTypes = EnumEntriesKt.enumEntries(values());

    private final String label;

    private CardType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
