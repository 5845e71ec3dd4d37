/*
 * Holds two network helpers. updateAccessToken refreshes the stored tokens synchronously through
 * the auth API and saves new expiry times. It clears the tokens when the refresh token is missing
 * or the server answers 4xx. feedPagedRequest loads the next page of a paged feed and appends its
 * mapped items to an immutable PageState.
 */
package app.network4

import app.analytics4.AnalyticsEvent2
import app.core3.currentTimeSeconds
import devtools.DevToolsRepository
import app.toggle.TokenManager
import auth.AuthApi
import content.models.PagedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

fun updateAccessToken(
    tokenManager: TokenManager,
    devToolsRepository: DevToolsRepository
) {

    // Blocks the calling thread until the refresh finishes. Every exception is caught inside, so
    // nothing is thrown to the caller.
    runBlocking(Dispatchers.IO) {
        try {
            val apiServiceProvider = ApiServiceProviderHolder()
            val apiService = apiServiceProvider.apiService.apiService

            val api = AuthApi.create(apiService)

            val refreshToken = tokenManager.name
            if (refreshToken == null || refreshToken.isBlank()) {
                throw MissingRefreshToken
            }

            // Built by plain concatenation, so authUrl must end with a slash.
            val refreshUrl = devToolsRepository.authUrl + "auth/realms/ssox5id/protocol/openid-connect/token"

            val refreshTokenObj = api.refreshToken(refreshUrl, refreshToken)
            val expiredAccess = currentTimeSeconds() + refreshTokenObj.expiresIn
            val expiredRefresh = currentTimeSeconds() + refreshTokenObj.refreshExpiresIn
            // Stored expiries are moved 30 seconds earlier: with now at 1000 and expiresIn at 300,
            // the access expiry saved is 1270.
            val expireAdvance = 30L

            tokenManager.saveTokens(
                refreshTokenObj.accessToken,
                refreshTokenObj.refreshToken,
                expiredAccess - expireAdvance,
                expiredRefresh - expireAdvance
            )

            refreshTokenObj.accessToken

        }catch (e: Exception){
            val errorReporterProvider = ErrorReporterProvider()
            val errorReporter = errorReporterProvider.errorReporter
            errorReporter.reportError(
                Exception(AnalyticsEvent2.FD_REFRESH_TOKEN.value),
                mapOf(
                    "errorType" to e.javaClass,
                    "errorCode" to (e as? HttpException)?.code(),
                    "accessTokenExpiredDate" to tokenManager.endTime,
                    "refreshTokenExpiredDate" to tokenManager.startTime
                )
            )

            // A non-HTTP error gives null, which falls outside the range. So network failures and
            // 5xx answers keep the tokens, while a 400 or 401 clears them.
            if ((e as? HttpException)?.code() in 400..499) {
                tokenManager.flush()
            }

            if (e is MissingRefreshToken) {
                tokenManager.flush()
            }
        }

    }
}


/** Thrown when no refresh token is stored; the stored tokens are then flushed. */
private object MissingRefreshToken : Exception()

suspend fun <Tile, Entity> feedPagedRequest(
    request: suspend (Int, Int) -> PagedResponse<Tile>,
    previousState: PageState<Entity>,
    mapper: (Tile) -> Entity?,
): PageState<Entity> {
    /**
     * Asks for the page after previousState.page with the same page size: from page 0 with 20 per
     * page, it calls request(1, 20). Null tiles mean no new items, and items the mapper turns into
     * null are dropped.
     */
    val response = request(previousState.page + 1, previousState.maxPerPage)
    val newEntities = response.tiles?.mapNotNull(mapper) ?: emptyList()
    /**
     * With 20 old and 20 new entities, lastItemIndex below becomes 39; if both lists are empty it
     * is -1.
     */
    val concatenatedItems = previousState.entities + newEntities

    // Page comes from the response rather than being incremented here. If request throws,
    // previousState is left as it was.
    return previousState.copy(
        lastItemIndex = concatenatedItems.lastIndex,
        totalCount = response.tileCount,
        page = response.page,
        entities = concatenatedItems,
        isLoading = false,
        isError = false
    )
}
