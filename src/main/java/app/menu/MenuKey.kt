package app.menu

/**
 * A single remote-config key held by a class (ArticleProgressbarKey, StoriesMainKey...): the key read
 * from the config is its production key.
 */
interface MenuKey : RemoteConfigKey {

    fun productionKey(): String

    override fun getReleaseName(): String = productionKey()
}
