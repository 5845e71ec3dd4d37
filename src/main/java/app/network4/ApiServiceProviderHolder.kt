package app.network4

class ApiServiceProviderHolder : org.koin.core.component.KoinComponent {
    override fun getKoin(): org.koin.core.Koin =
        org.koin.core.context.GlobalContext.get()

    /**
     * Resolved from getKoin() when the holder is constructed.
     */
    val apiService: ApiServiceProvider = getKoin().get(ApiServiceProvider::class, null, null)
}
