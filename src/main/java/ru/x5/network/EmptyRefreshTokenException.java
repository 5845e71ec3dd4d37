/*
 * Supplies one shared, message-less checked exception through INSTANCE, as the constructor is
 * private.
 */
package ru.x5.network;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class EmptyRefreshTokenException extends Exception {

    private EmptyRefreshTokenException() {}

    public static final EmptyRefreshTokenException INSTANCE = new EmptyRefreshTokenException();
}
