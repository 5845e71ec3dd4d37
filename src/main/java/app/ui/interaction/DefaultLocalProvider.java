/*
 * Supplies a default DrawCallback: unless overridden, it returns EmptyDrawCallback.INSTANCE inside
 * one balanced composer group, ignoring the key.
 */
package app.ui.interaction;

import app.core.ComposerImpl;
import interaction.Key;

public interface DefaultLocalProvider {
    default DrawCallback provideDefault(Key registry, ComposerImpl composer) {
        composer.startGroup(1257603829);
        EmptyDrawCallback callback = EmptyDrawCallback.INSTANCE;
        composer.endGroup(false);
        return callback;
    }
}
