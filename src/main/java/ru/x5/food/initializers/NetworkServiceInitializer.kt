package ru.x5.food.initializers

import locator.ServiceLocatorHandle
import kotlin.Unit as InitResult
import dependencies.InitializerDependencies
import android.content.Context
import androidx.startup.Initializer
import services.NetworkServices
import network.NetworkService
import registry.ServiceRegistry

class NetworkServiceInitializer : Initializer<InitResult> {
    /**
     * Copies the registry's network service and locator into NetworkServices. The InitResult
     * return value carries no data.
     */
    override fun create(context: Context): InitResult {
        val networkService = ServiceRegistry.get(NetworkService::class.java)
        val serviceLocator = ServiceRegistry.get(ServiceLocatorHandle::class.java)
        NetworkServices.service = networkService
        NetworkServices.locator = serviceLocator
        return InitResult
    }

    /**
     * androidx.startup runs these initializers before create, so the registry lookups above depend
     * on them.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        InitializerDependencies.dependencyList
}
