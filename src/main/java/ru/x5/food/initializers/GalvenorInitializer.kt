/*
 * Configures and starts the Galvenor SDK as an androidx.startup Initializer. create fills a
 * GalvenorConfiguration.Builder with placeholder package and version values, replaces them from
 * PackageManager, calls GalvenorSdkSetup.attach and posts the app name, and any exception in those
 * steps is only logged. The built configuration then goes to GalvenorDispatcher as an
 * InitializeCommand, together with the Firebase and HMS push services, and an in-app callback is
 * registered with InAppManager.
 */
package ru.x5.food.initializers

import cloud.galvenor.mobile_sdk.SetAppNameAction

import cloud.galvenor.mobile_sdk.pushes.PushService



import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.startup.Initializer

import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.utils.GalvenorDispatcher

import cloud.galvenor.mobile_sdk.pushes.FirebasePushService

import cloud.galvenor.mobile_sdk.pushes.HmsPushService

import cloud.galvenor.mobile_sdk.inapp.InAppManager
import cloud.galvenor.mobile_sdk.InitializeCommand

import kotlin.text.trim

import cloud.galvenor.mobile_sdk.inapp.InAppMessageListener

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.logger.logInfo

import cloud.galvenor.mobile_sdk.GalvenorSdkSetup

import cloud.galvenor.mobile_sdk.inapp.InAppCallbackHandler

class GalvenorInitializer : Initializer<Any> {

    @Suppress("INLINE_FROM_HIGHER_PLATFORM")
    override fun create(context: Context): Any {
        val galvenorConfig: GalvenorConfiguration
        val configurationBuilder = GalvenorConfiguration.Builder()
        val unknown = "Unknown version"
        // If getPackageInfo throws, all four fields keep these placeholders; if attach or post
        // throws later, the real package values are already set.
        configurationBuilder.packageName = "Unknown package name"
        configurationBuilder.versionName = unknown
        configurationBuilder.versionCode = "?"
        configurationBuilder.enabled = true
        try {
            with(context.packageManager) {
                val packageName = context.packageName
                // Android 13 (TIRAMISU) added the PackageInfoFlags overload, and older versions
                // take the deprecated int-flags form.
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION") getPackageInfo(packageName, 0 /*regular flags*/)
                }
                configurationBuilder.packageName = info.packageName.trim()
                // versionName in PackageInfo can be null, so the placeholder covers that case.
                configurationBuilder.versionName = info.versionName?.trim() ?: unknown
                configurationBuilder.versionCode = info.longVersionCode.toString().trim()
            }

            GalvenorSdkSetup.attach(context)

            val packageName = configurationBuilder.packageName
            // Posts the trimmed package name, but if anything above this line throws, no
            // SetAppNameAction is posted.
            GalvenorDispatcher.post(SetAppNameAction(packageName, 1))
        } catch (e: Exception) {
            GalvenorLogger.error(configurationBuilder, "Getting app info failed. Identified as an unknown application")
        }
        galvenorConfig = GalvenorConfiguration(configurationBuilder)

        val pushServices = listOf(FirebasePushService, HmsPushService)
        // The Application cast sits outside the try, so a context of any other type makes create
        // itself fail with ClassCastException.
        initSdk(
            context = context as Application,
            galvenorConfig = galvenorConfig,
            pushServices = pushServices,
        )
        // Wraps a single default InAppMessageListener in InAppCallbackHandler, and InAppManager's
        // registry then holds that handler.
        val listeners: MutableList<InAppMessageListener> = java.util.ArrayList<InAppMessageListener>()
        listeners.add(InAppMessageListener())
        val callback = InAppCallbackHandler(listeners)

        GalvenorLogger.info(InAppManager, "registerInAppCallback")
        InAppManager.inAppRegistry().register(callback)
        return Unit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Koin is started before AppInitializers runs this, so no initializer has to run first.
        return emptyList()
    }

    /**
     * Logs the start, then hands the configuration and push services to GalvenorDispatcher as one
     * InitializeCommand.
     */
    private fun initSdk(
        context: Application,
        galvenorConfig: GalvenorConfiguration,
        pushServices: List<PushService>
    ) {
        logInfo(InAppManager, "Initialization with application started")
        GalvenorDispatcher.post(InitializeCommand(context, galvenorConfig, pushServices))
    }
}
