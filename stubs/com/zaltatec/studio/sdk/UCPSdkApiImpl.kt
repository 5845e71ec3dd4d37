// Stand-in for UCPSdkApiImpl of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: no server is called; the token, custom id and contacts it is given are kept in memory and logged.
package com.zaltatec.studio.sdk

import android.content.Context
import android.util.Log
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenException
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider

/**
 * Built with [newBuilder]; [Builder.build] needs a token provider, which [init] asks for the
 * current push token. The send, delete and status calls only log what they were given.
 */
class UCPSdkApiImpl private constructor(private val context: Context) : UCPSdkApi {
    private var tokenProvider: TokenProvider? = null

    @Volatile private var token: String? = null
    @Volatile private var customId: String? = null
    @Volatile private var whatsApp: String? = null
    @Volatile private var viber: String? = null
    @Volatile private var x5id: Int = 0

    companion object {
        private const val TAG = "UCPSdkApi"

        /** No SDK build is linked, so the version names the stand-in. */
        private const val SDK_VERSION = "stand-in"

        @JvmStatic
        fun newBuilder(context: Context): Builder = UCPSdkApiImpl(context).Builder()
    }

    override fun init() {
        Log.d(TAG, "init: requesting the token from ${tokenProvider?.serviceName}")
        try {
            tokenProvider?.getToken(object : TokenCallback {
                override fun onTokenReceived(token: String) {
                    if (token.isEmpty()) {
                        Log.w(TAG, "init: received empty token")
                    } else {
                        this@UCPSdkApiImpl.token = token
                        Log.d(TAG, "init: token received and kept: $token")
                    }
                }

                override fun onError(exception: TokenException) {
                    Log.e(TAG, "init: token error: ${exception.message}")
                }
            })
        } catch (e: TokenException) {
            Log.e(TAG, "init: token error: ${e.message}")
        }
    }

    override fun setToken(token: String) {
        this.token = token
        Log.d(TAG, "setToken: $token")
    }

    override fun setContacts(whatsApp: String, viber: String) {
        this.whatsApp = whatsApp
        this.viber = viber
        Log.d(TAG, "setContacts: whatsApp=$whatsApp, viber=$viber")
    }

    override fun setCustomId(uid: String) {
        customId = uid
        Log.d(TAG, "setCustomId: $uid")
    }

    override fun deleteRequest() {
        Log.d(TAG, "deleteRequest: no pending requests (no server is called)")
    }

    override fun deleteToken() {
        // As the SDK does before its delete request, the contacts and the X5 id are cleared.
        whatsApp = ""
        viber = ""
        x5id = 0
        Log.d(TAG, "deleteToken: contacts and X5 id cleared, token $token not sent (no server is called)")
    }

    override fun setX5id(appId: Int) {
        x5id = appId
        Log.d(TAG, "setX5id: $appId")
    }

    override fun sendStatusPush(pushId: String, Uid: String) {
        Log.d(TAG, "sendStatusPush: $pushId, $Uid not sent (no server is called)")
    }

    override fun sendTokenAndContacts(mode: Int) {
        Log.d(
            TAG,
            "sendTokenAndContacts($mode): token=$token, customId=$customId, whatsApp=$whatsApp, " +
                "viber=$viber, x5id=$x5id not sent (no server is called)",
        )
    }

    override fun showToken(): String = token ?: ""

    override fun showSdkVersion(): String = SDK_VERSION

    /**
     * Takes the SDK's settings; only the token provider is used, the key, host and retry settings
     * belong to the server sends, which the stand-in does not make.
     */
    inner class Builder internal constructor() {
        private var tokenProvider: TokenProvider? = null

        fun setTokenProvider(tokenProvider: TokenProvider): Builder {
            this.tokenProvider = tokenProvider
            return this
        }

        fun build(): UCPSdkApiImpl {
            if (tokenProvider == null) throw IllegalStateException("TokenProvider must be set!")
            this@UCPSdkApiImpl.tokenProvider = tokenProvider
            return this@UCPSdkApiImpl
        }

        fun setApiKey(apiKey: String): Builder = this

        fun setEnableLogging(enableLogging: Boolean): Builder = this

        fun setUseTestHost(useTestHost: Boolean): Builder = this

        fun setDaysTokenTransferRetries(number: Int): Builder = this

        fun setMinDelay(number: Int): Builder = this

        fun setMaxDelay(number: Int): Builder = this

        fun setFactor(number: Float): Builder = this

        fun setMinJitter(number: Float): Builder = this

        fun setMaxJitter(number: Float): Builder = this

        fun setMinDelay406(number: Int): Builder = this

        fun setMaxDelay406(number: Int): Builder = this

        fun setMinJitter406(number: Float): Builder = this

        fun setMaxJitter406(number: Float): Builder = this

        fun setMaxRetry406(number: Int): Builder = this
    }
}
