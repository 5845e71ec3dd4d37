/*
 * Fetches a foodrusid value from the server and stores it when none is stored yet. requestUpdate
 * calls the API and reads every Set-Cookie header of the raw response. It splits each header into
 * name/value pairs and stores the first value named foodrusid. Its Boolean result reports whether
 * a new id was stored.
 */
package app.network4

import app.session.FoodRuSIdRepository
import app.session.FoodrusIdRepository
import fsid.FsidApi

class FsidUpdater(
    private val fsidApi: FsidApi,
    foodRuSIdRepository: FoodRuSIdRepository
) {
    /**
     * The cast throws ClassCastException at construction if the repository passed in is a
     * different FoodRuSIdRepository implementation.
     */
    private val foodRuSIdRepository: FoodrusIdRepository = foodRuSIdRepository as FoodrusIdRepository

    private fun splitCookieHeader(cookie: String): Sequence<Pair<String, String>> {
        return cookie.split(";").asSequence().mapNotNull { part: String -> parseCookie(part) }
    }

    private fun parseCookie(part: String): Pair<String, String>? {
        // Splits at the first '=' only, so " foodrusid=a=b" gives ("foodrusid", "a=b"). Parts
        // without '=', such as "HttpOnly", yield null and are skipped.
        val parts = part.trim().split('=', limit = 2)
        val name = parts.getOrNull(0) ?: return null
        val value = parts.getOrNull(1) ?: return null
        return name to value
    }

    private companion object {
        private const val FOODRUSID = "foodrusid"
    }

    suspend fun requestUpdate(): Boolean {
        // Returns false without a network call when an id is already stored.
        if (!foodRuSIdRepository.isFoodrusIdEmpty) return false

        val response = fsidApi.fetch()
        if (!response.raw().isSuccessful) return false

        val cookieValue = findFoodRuSidValue(
            response.raw().headers.values("Set-Cookie")
        ) ?: return false

        foodRuSIdRepository.setFoodrusId(cookieValue)
        return true
    }

    private fun findFoodRuSidValue(headers: List<String>): String? {
        // Headers are scanned in order and the name match is case-sensitive. "FoodRuSid=x" is not
        // found, and the first foodrusid across all headers wins.
        return headers.asSequence()
            .flatMap { cookie ->
                splitCookieHeader(cookie)
            }
            .firstOrNull { (name, _) ->
                name == FOODRUSID
            }
            ?.second
    }
}
