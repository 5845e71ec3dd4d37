package app.network4

class ApiServiceProviderHolder : tv.a_2 {
    override fun n(): sv.a_2 =
        op.a_2.F()

    /**
     * Resolved from n() when the holder is constructed.
     */
    val apiService: ApiServiceProvider = n().c.d.a(null, null, ApiServiceProvider::class)
}
