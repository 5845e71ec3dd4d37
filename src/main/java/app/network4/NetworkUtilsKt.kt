package app.network4

import app.analytics4.AnalyticsEvent2
import app.core3.currentTimeSeconds
import devtools.DevToolsRepository
import app.toggle.TimedEvent
import auth.AuthApi
import content.models.PagedResponse
import eq.f0_2
import mq.d_2
import sw.p_2
import app.hex.l

fun updateAccessToken(
    tokenManager: TimedEvent,
    devToolsRepository: DevToolsRepository
) {

    f0_2.I(d_2.d) {
        try {
            val apiServiceProvider = ApiServiceProviderHolder()
            val apiService = apiServiceProvider.apiService.apiService

            val api = AuthApi.create(apiService)

            val refreshToken = tokenManager.name
            // Thrown here so the catch below flushes the stored tokens.
            if (refreshToken == null || l.A0(refreshToken)) {
                throw Author
            }

            val refreshUrl = devToolsRepository.ssoBaseUrl() + "auth/realms/ssox5id/protocol/openid-connect/token"

            val refreshTokenObj = api.refreshToken(refreshUrl, refreshToken)
            // Both expiries are stored 30 seconds early; at time 1000 with expiresIn 300, the
            // saved access expiry is 1270.
            val expiredAccess = currentTimeSeconds() + refreshTokenObj.expiresIn
            val expiredRefresh = currentTimeSeconds() + refreshTokenObj.refreshExpiresIn
            val expireAdvance = 30L

            tokenManager.saveTokens(
                refreshTokenObj.accessToken,
                refreshTokenObj.refreshToken,
                expiredAccess - expireAdvance,
                expiredRefresh - expireAdvance
            )

            refreshTokenObj.accessToken

        }catch (e: Exception){
            // Every failure is reported, but only some clear the tokens.
            val errorReporterProvider = ErrorReporterProvider()
            val errorReporter = errorReporterProvider.errorReporter
            errorReporter.reportError(
                Exception(AnalyticsEvent2.FD_REFRESH_TOKEN.eventName),
                mapOf(
                    "errorType" to e.javaClass,
                    "errorCode" to (e as? p_2)?.b,
                    "accessTokenExpiredDate" to tokenManager.endTime,
                    "refreshTokenExpiredDate" to tokenManager.startTime
                )
            )

            // A 4xx status or a missing refresh token clears the tokens; other failures keep them
            // for a later attempt.
            if ((e as? p_2)?.b in 400..499) {
                tokenManager.flush()
            }

            if (e is Author) {
                tokenManager.flush()
            }
        }

    }
}


suspend fun <Tile, Entity> feedPagedRequest(
    service: suspend (Int, Int) -> PagedResponse<Tile>,
    previousState: PageState<Entity>,
    mapper: (Tile) -> Entity?,
): PageState<Entity> {
    // Pages count from previousState.page, so the default state of page 0 requests page 1 with 20
    // items.
    val response = service(previousState.page + 1, previousState.maxPerPage)
    // Null tiles count as an empty page, and tiles mapped to null are dropped.
    val newEntities = response.tiles?.mapNotNull(mapper) ?: emptyList()
    val concatenatedItems = previousState.entities + newEntities

    // Page comes from the response rather than being incremented here. If service throws,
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
