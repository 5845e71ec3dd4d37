/*
 * Two my-sales screen actions, implemented by MySalesActionHandler.
 */
package app.mysales.state

interface MySalesActions {

    fun openSupportChat()

    fun startAuthFromMySales()
}
