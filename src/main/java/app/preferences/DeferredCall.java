/*
 * Defers one of two AgeConfirmationStorage calls until it is invoked. Element 0 opens the user
 * preferences, and any other value reads the age confirmation flow. Every invocation calls the
 * storage again, with no caching.
 */
package app.preferences;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    public final int element;
    public final AgeConfirmationStorage storage;

    public DeferredCall(AgeConfirmationStorage ageConfirmationStorage, int i) {
        this.element = i;
        this.storage = ageConfirmationStorage;
    }

    @Override
    public final Object invoke() {
        switch (this.element) {
            case 0:
                return this.storage.openUserPreferences();
            default:
                return this.storage.readAgeConfirmationFlow();
        }
    }
}
