/*
 * A Function1 over AuthorizationState in which kind fixes both the reducer and the type of the
 * captured value. Kind 0 needs a String, and every other kind needs an AuthorizationState.
 */
package ru.x5.feature_authorization.mvi;

import kotlin.jvm.functions.Function1;

import app.auth.AuthorizationState;

public final class AuthorizationFunction implements Function1 {
    public final Object captured;
    public final int kind;

    @Override
    public final Object invoke(final Object obj) {
        // A captured value of the wrong type for its kind is not caught by the constructor; it
        // fails with ClassCastException only when invoke runs.
        switch (kind) {
            case 0:
                return AuthorizationStore.InitialLoadEffect.reduceSessionId((String) captured, (AuthorizationState) obj);
            default:
                final AuthorizationState capturedState = (AuthorizationState) captured;
                return AuthorizationStore.DispatchLoadEffect.reduceLoaded(capturedState, (AuthorizationState) obj);
        }
    }

    public AuthorizationFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
