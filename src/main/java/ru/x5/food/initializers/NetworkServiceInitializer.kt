/*
 * At app startup, takes the NetworkService and ServiceLocatorHandle from Koin and stores them in
 * the NetworkServices holder, so code reading that holder gets them once this initializer has run.
 */
package ru.x5.food.initializers

import locator.ServiceLocatorHandle
import kotlin.Unit as InitResult
import android.content.Context
import androidx.startup.Initializer
import services.NetworkServices
import network.NetworkService
import org.koin.java.KoinJavaComponent as ServiceRegistry

class NetworkServiceInitializer : Initializer<InitResult> {
    override fun create(context: Context): InitResult {
        val networkService = ServiceRegistry.get(NetworkService::class.java)
        val serviceLocator = ServiceRegistry.get(ServiceLocatorHandle::class.java)
        // Both lookups finish before either field is assigned, so a failed lookup leaves the
        // holder untouched.
        NetworkServices.service = networkService
        NetworkServices.locator = serviceLocator
        return InitResult
    }

    /**
     * The registry lookups above need Koin, which App starts before AppInitializers runs this.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()
}
