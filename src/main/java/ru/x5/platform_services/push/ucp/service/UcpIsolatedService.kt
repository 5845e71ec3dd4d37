/*
 * Runs the UCP SDK in its own process and exposes it to clients through the UcpService binder
 * returned from onBind. onCreate first installs a process-wide handler that logs and kills on
 * uncaught exceptions, then builds the SDK. If building throws, sdkApi stays null and every binder
 * call becomes a no-op. Each binder method reads sdkApi once, skips null arguments, and logs any
 * Exception instead of rethrowing it.
 */
package ru.x5.platform_services.push.ucp.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import android.util.Log
import com.zaltatec.studio.sdk.UCPSdkApi
import com.zaltatec.studio.sdk.UCPSdkApiImpl
import com.zaltatec.studio.sdk.token.FcmTokenProvider
import ucp.UcpService

class UcpIsolatedService : Service() {

    private var sdkApi: UCPSdkApi? = null

    // Each SDK call is guarded so a failure never crashes the isolated process.
    private val binder = object : UcpService.Stub() {

        override fun setToken(token: String?) {
            token?.let {
                try {
                    // A single read of sdkApi; when it is null (init failed or onDestroy ran), the
                    // call does nothing.
                    val sdk = sdkApi
                    sdk?.setToken(it)
                } catch (e: Exception) {
                    Log.e("UcpIsolatedService", "UCP SDK operation 'setToken' failed", e)
                }
            }
        }

        override fun deleteToken() {
            try {
                val sdk = sdkApi
                sdk?.deleteToken()
            } catch (e: Exception) {
                Log.e("UcpIsolatedService", "UCP SDK operation 'deleteToken' failed", e)
            }
        }

        override fun sendTokenAndContacts(contactsMode: Int) {
            try {
                val sdk = sdkApi
                sdk?.sendTokenAndContacts(contactsMode)
            } catch (e: Exception) {
                Log.e("UcpIsolatedService", "UCP SDK operation 'sendTokenAndContacts' failed", e)
            }
        }

        override fun setCustomId(customId: String?) {
            customId?.let {
                try {
                    val sdk = sdkApi
                    sdk?.setCustomId(it)
                } catch (e: Exception) {
                    Log.e("UcpIsolatedService", "UCP SDK operation 'setCustomId' failed", e)
                }
            }
        }

        override fun sendStatusPush(messageId: String?, status: String?){
            // Both id and status must be non-null; if either is null, nothing is sent and nothing
            // is logged.
            messageId?.let { id ->
                status?.let { s ->
                    try {
                        val sdk = sdkApi
                        sdk?.sendStatusPush(id, s)
                    } catch (e: Exception) {
                        Log.e("UcpIsolatedService", "UCP SDK operation 'sendStatusPush' failed", e)
                    }
                }
            }
        }

        // Resetting re-runs init() on the existing SDK instance rather than rebuilding it through
        // initSdk.
        override fun resetState() {
            try {
                val sdk = sdkApi
                sdk?.init()
            } catch (e: Exception) {
                Log.e("UcpIsolatedService", "UCP SDK operation 'receiveAndSendToken' failed", e)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        installExceptionHandler()
        initSdk()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        super.onDestroy()
        sdkApi = null
    }

    private fun initSdk() {
        try {
            // Sets FCM as the token source, turns SDK logging off and uses the non-test host. It
            // configures two sets of retry timings, a general one and a separate one for the 406
            // case, with the latter capped at 15 retries.
            sdkApi = UCPSdkApiImpl.newBuilder(applicationContext)
                .setTokenProvider(FcmTokenProvider())
                .setApiKey("YOUR_UCP_API_KEY")
                .setEnableLogging(false)
                .setUseTestHost(false)
                .setDaysTokenTransferRetries(7)
                .setMinDelay(1000)
                .setMaxDelay(100000)
                .setFactor(2.0f)
                .setMinJitter(0.1f)
                .setMaxJitter(0.4f)
                .setMinDelay406(10000)
                .setMaxDelay406(100000)
                .setMinJitter406(0.1f)
                .setMaxJitter406(0.4f)
                .setMaxRetry406(15)
                .build()
            Log.d("UcpIsolatedService", "UCP SDK initialized in isolated process")
        } catch (e: Exception) {
            Log.e("UcpIsolatedService", "Failed to initialize UCP SDK", e)
        }
    }

    // Any uncaught exception kills this isolated process.
    private fun installExceptionHandler() {
        // Replaces the default handler for all threads in this process, so an uncaught throwable
        // on any thread ends up in logAndKill.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            logAndKill(thread, throwable)
        }
    }

    companion object {
        private fun logAndKill(thread: Thread, throwable: Throwable) {
            Log.e("UcpIsolatedService", "Uncaught exception in UCP process", throwable)
            // The error is logged first so the cause is recorded before the process kills itself
            // by its own pid.
            Process.killProcess(Process.myPid())
        }
    }
}
