// Part of the stand-in for the app's API server (see RecipeServer.kt): the ID service (id.retail.example): token, refresh and logout; a plain stand-in, no real sign-in.
package recipeserver

import java.security.SecureRandom
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The sign-in page is the browser's part and is not rebuilt: any authorization code, once, with its
 * code verifier, signs in the data file's user ("user" section, "me"). The tokens issued here name
 * that user on the API's calls (Authorization: Bearer); a refresh replaces both tokens, a logout
 * ends the session. The realm segment of the path is not checked.
 */
object AuthRoutes : Routes {
    private const val ACCESS_SECONDS = 300
    private const val REFRESH_SECONDS = 1800

    private class Session(val id: String, val userId: Int, var access: String, var refresh: String)

    private val random = SecureRandom()
    private val sessions = mutableListOf<Session>()
    private val usedCodes = HashSet<String>()
    private var userId = 0

    override fun register(router: Router, seed: JsonObject) {
        userId = seed["user"]?.jsonObject?.get("me")?.jsonObject?.get("id")?.jsonPrimitive?.int ?: 0
        router.post("auth/realms/{realm}/protocol/openid-connect/token") { req -> token(req) }
        router.post("auth/realms/{realm}/protocol/openid-connect/logout") { req ->
            synchronized(this) {
                val session = sessions.firstOrNull { it.refresh == req.form["refresh_token"] }
                    ?: return@post badRequest("invalid_grant")
                sessions -= session
            }
            noContent()
        }
    }

    private fun token(req: Request): Response = synchronized(this) {
        when (req.form["grant_type"]) {
            "authorization_code" -> {
                val code = req.form["code"].orEmpty()
                if (code.isEmpty() || req.form["code_verifier"].isNullOrEmpty() || !usedCodes.add(code)) return badRequest("invalid_grant")
                val session = Session(newToken(), userId, newToken(), newToken())
                sessions += session
                ok(auth(session, req.query("scope")))
            }
            "refresh_token" -> {
                val session = sessions.firstOrNull { it.refresh == req.form["refresh_token"] } ?: return badRequest("invalid_grant")
                session.access = newToken()
                session.refresh = newToken()
                ok(auth(session, req.query("scope")))
            }
            else -> badRequest("unsupported_grant_type")
        }
    }

    private fun auth(session: Session, scope: String?) = buildJsonObject {
        put("access_token", session.access)
        put("expires_in", ACCESS_SECONDS)
        put("refresh_expires_in", REFRESH_SECONDS)
        put("refresh_token", session.refresh)
        put("token_type", "Bearer")
        put("not-before-policy", 0)
        put("session_state", session.id)
        put("scope", scope ?: "openid offline_access")
    }

    private fun newToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** The user that the request's access token names; null without a token. */
    fun userOf(req: Request): Int? = synchronized(this) {
        val token = req.header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        sessions.firstOrNull { it.access == token }?.userId
    }

    /** Whether the request carries a token that names no session (expired by a refresh, or logged out). */
    fun hasStaleToken(req: Request): Boolean = req.header("Authorization") != null && userOf(req) == null

    /** The user of the latest live session: for the calls that the app sends without a token. */
    fun sessionUser(): Int? = synchronized(this) { sessions.lastOrNull()?.userId }
}
