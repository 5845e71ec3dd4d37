package app.menu

/**
 * A remote-config key given by its production name (ProdDevKeys): the key read from the config.
 */
interface AppKey : RemoteConfigKey {

    val prodKey: String

    override fun getReleaseName(): String = prodKey
}
