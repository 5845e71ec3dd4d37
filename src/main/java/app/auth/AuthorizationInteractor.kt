package app.auth

/** Redeems the login code for tokens and returns the state after login. */
interface AuthorizationInteractor {
    suspend fun loadTokenByCode(code: String, codeVerifier: String, state: AuthorizationState): AuthorizationState
}
