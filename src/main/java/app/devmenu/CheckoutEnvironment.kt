/*
 * Lists the two checkout environments a settings record can select, PROD and TEST.
 */
package app.devmenu

enum class CheckoutEnvironment {
    PROD,
    TEST;

    companion object
}
