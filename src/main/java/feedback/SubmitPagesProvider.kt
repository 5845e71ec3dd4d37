/*
 * Builds a new SubmitPagesUseCase on each get() call by taking one instance from each of the six
 * stored dependency providers. The module argument is not stored, and get() has no state of its
 * own beyond those providers.
 */
package feedback

import modules.SdkModule

class SubmitPagesProvider(
    module: SdkModule,
    networkApiProvider: hm.d_2<NetworkApi>,
    logEventsProvider: hm.d_2<LogEvents>,
    settingsProvider: hm.c_2<Settings>,
    requestsDbProvider: hm.d_2<RequestsDbApi>,
    campaignsDbProvider: hm.d_2<CampaignsDbApi>,
    copyrightHelperProvider: hm.d_2<CopyrightHelper>
) : hm.d_2<SubmitPagesUseCase> {

    val networkApiProvider: vo.a_2<NetworkApi> = networkApiProvider
    val logEventsProvider: vo.a_2<LogEvents> = logEventsProvider
    val settingsProvider: vo.a_2<Settings> = settingsProvider
    val requestsDbProvider: vo.a_2<RequestsDbApi> = requestsDbProvider
    val campaignsDbProvider: vo.a_2<CampaignsDbApi> = campaignsDbProvider
    val copyrightHelperProvider: hm.d_2<CopyrightHelper> = copyrightHelperProvider

    /**
     * Dependencies are fetched in constructor order and handed over positionally, so the order of
     * the SubmitPagesUseCase constructor parameters must stay in step with this list.
     */
    override fun get(): SubmitPagesUseCase {
        val networkApi = networkApiProvider.get()
        val logEvents = logEventsProvider.get()
        val settings = settingsProvider.get()
        val requestsDbApi = requestsDbProvider.get()
        val campaignsDbApi = campaignsDbProvider.get()
        val copyrightHelper = copyrightHelperProvider.get()
        return SubmitPagesUseCase(
            networkApi,
            logEvents,
            settings,
            requestsDbApi,
            campaignsDbApi,
            copyrightHelper
        )
    }
}
