/*
 * Supplies cookies for outgoing OkHttp requests from app state rather than from responses. Each
 * request gets a new list with up to two cookies, both scoped to the request's host and path "/".
 * It holds a foodrusid cookie when the stored id parses to a non-empty value, and a preprod cookie
 * when the dev-tools preprod switch is on.
 */
package app.network4

import app.session.FoodRuSIdRepository
import cookie.CookieHeader
import devtools.DevToolsRepository
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class FoodRuSidCookieJar(
    private val foodRuSIdRepository: FoodRuSIdRepository,
    private val devToolsRepository: DevToolsRepository
) : CookieJar {

    /**
     * Response cookies are discarded, so foodrusid here only changes through FoodRuSIdRepository.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // no-op
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = url.host
        val cookies = mutableListOf<Cookie>()
        cookies.addFoodRuSidIfExists(foodRuSIdRepository.foodrusId, host)
        // A null dev-tools value counts as disabled, because only an exact true adds the cookie.
        if (devToolsRepository.value?.preprodEnvironmentEnabled == true) {
            cookies.add(
                Cookie.Builder()
                    .name("preprod")
                    .value("true")
                    .expiresAt(EXPIRES_AT.time)
                    .domain(host)
                    .path("/")
                    .build()
            )
        }
        return cookies
    }

    companion object {
        private const val FOODRUSID = "foodrusid"

        /**
         * A fixed instant, computed once in GMT with milliseconds zeroed, so every preprod cookie
         * carries the same expiry whatever the device's time zone.
         */
        private val EXPIRES_AT: Date = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            set(2034, Calendar.APRIL, 27, 7, 52, 46)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    private fun MutableList<Cookie>.addFoodRuSidIfExists(foodRuSId: String, host: String) {
        // The stored string is passed through CookieHeader.parse. An empty value returns without
        // adding a cookie; otherwise that value is parsed again and the second value becomes the
        // cookie value. A null at either step also returns. The foodrusid cookie sets no expiry.
        val value = CookieHeader.parse(foodRuSId)
            .takeIf { it.value.isNotEmpty() }
            ?.value
            ?.let(CookieHeader::parse)
            ?.value
            ?: return

        add(
            Cookie.Builder()
                .name(FOODRUSID)
                .value(value)
                .domain(host)
                .path("/")
                .build()
        )
    }
}
