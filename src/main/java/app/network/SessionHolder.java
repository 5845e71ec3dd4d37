/*
 * Plain mutable holder pairing a session with a transport function.
 */
package app.network;

import app.nav.DispatchFunction;

import app.coroutine.j_2;

public final class SessionHolder {
    public j_2 session;
    public DispatchFunction transport;
}
