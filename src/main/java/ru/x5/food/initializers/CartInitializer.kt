/*
 * Preloads the cart for the user's stored location, using the shared scope that App registers in
 * WebViewRefHolder.
 */
package ru.x5.food.initializers

import android.content.Context
import androidx.startup.Initializer
import app.location.LocationStorage
import app.settings2.WebViewRefHolder
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class CartInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val locationStorage: LocationStorage = KoinJavaComponent.get(LocationStorage::class.java)
        val cartRepository: StoreCartRepository = KoinJavaComponent.get(StoreCartRepository::class.java)
        // If no scope has been registered yet, the null-safe call launches nothing and the cart is
        // not preloaded.
        WebViewRefHolder.getWebRef()?.launch {
            // Without a stored location there is no store id, so no cart is requested.
            locationStorage.getLocation()?.let {
                cartRepository.getCart(it.storeId)
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
