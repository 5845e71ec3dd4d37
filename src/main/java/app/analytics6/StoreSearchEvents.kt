/*
 * A single no-argument hook for a store search click.
 */
package app.analytics6

interface StoreSearchEvents {
    fun trackStoreSearchClick()
}
