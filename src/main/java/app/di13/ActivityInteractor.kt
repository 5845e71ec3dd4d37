package app.di13

import app.config2.AppConfig

/**
 * The activity's start checks (implemented by ActivityInteractorImpl; used by ActivityStore).
 */
interface ActivityInteractor {
    /** Calls [onNotCompleted] when the onboarding has not been completed yet. */
    suspend fun checkOnBoarding(onNotCompleted: () -> Unit)

    /** The state after applying the remote [config] (premium, force and soft update). */
    fun handleConfig(config: AppConfig, state: ActivityState): ActivityState
}
