/*
 * Holds a session id; equality and hashing compare that id only.
 */
package app.session3

data class SessionDetails(
    val sessionId: String,
)
