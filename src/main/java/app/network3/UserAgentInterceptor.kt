package app.network3

import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import er.z_2
import jr.f_2

/**
 * Интерцептор User-Agent-Ext заголовока.
 *
 * Добавляет заголовок User-Agent-Ext
 *
 * @param appVersionName название версии
 * @param appVersionCode код версии
 */
internal class UserAgentInterceptor(
    private val appVersionName: String,
    private val appVersionCode: String
): e0_2 {

    /**
     * Sets User-Agent-Ext on every request, replacing any earlier value. The standard User-Agent
     * header is left alone.
     */
    override fun intercept(chain: d0_2): r0_2 {
        chain as f_2
        val requestWithUserAgent = (chain.i as l0_2)
            .a()
            .apply {
                // For example, name "1.2.3" and code "45" give "Sample-android/1.2.3(45)", with no
                // space before the parenthesis.
                val userAgent = (USER_AGENT + appVersionName + "(" + appVersionCode + ")")
                (e as z_2).f(USER_AGENT_EXT, userAgent)
            }
            .l()
        return chain.f(requestWithUserAgent)
    }

    companion object {

        private const val USER_AGENT = "Sample-android/"
        private const val USER_AGENT_EXT = "User-Agent-Ext"
    }
}
