/*
 * Provider that builds a new ScreenViewModel from four other providers each time get is called.
 */
package feedback;

public final class ScreenModelProvider implements hm.d_2 {

    public final vo.a_2 entityProvider;

    public final hm.d_2 sessionProvider;

    public final vo.a_2 configProvider;

    public final vo.a_2 clientProvider;

    public ScreenModelProvider(
            hm.d_2 entityProvider,
            hm.d_2 sessionProvider,
            hm.d_2 configProvider,
            hm.d_2 clientProvider) {
        this.entityProvider = entityProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Reads the repository, session store, settings and coroutine scope in that order and casts
     * each one. A provider returning the wrong type makes get throw ClassCastException. Nothing is
     * cached, so each call asks all four providers again.
     */
    @Override
    public final Object get() {
        Object entityValue = this.entityProvider.get();
        FeedbackRepository entity = (FeedbackRepository) entityValue;

        Object sessionValue = this.sessionProvider.get();
        SessionStore session = (SessionStore) sessionValue;

        Object configValue = this.configProvider.get();
        FeedbackSettings config = (FeedbackSettings) configValue;

        Object clientValue = this.clientProvider.get();
        kotlinx.coroutines.CoroutineScope clientScope = (kotlinx.coroutines.CoroutineScope) clientValue;

        return new ScreenViewModel(entity, session, config, clientScope);
    }

}
