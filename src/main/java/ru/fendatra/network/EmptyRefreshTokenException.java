/*
 * Signals an empty refresh token with one shared exception object. Its stack trace is filled in
 * once, when INSTANCE is created.
 */
package ru.fendatra.network;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EmptyRefreshTokenException extends Exception {
    public static final EmptyRefreshTokenException INSTANCE = new EmptyRefreshTokenException();

    private EmptyRefreshTokenException() {
    }
}
