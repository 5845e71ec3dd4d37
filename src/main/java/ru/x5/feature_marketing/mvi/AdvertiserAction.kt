/*
 * Actions the advertiser store handles: start-up, loading by image path or by material id and
 * type, and an error carrying a retry flag.
 */
package ru.x5.feature_marketing.mvi

import app.ui4.MviAction

sealed interface AdvertiserAction : MviAction {
    object Init : AdvertiserAction
    object LoadAdvertiserByImage : AdvertiserAction
    class LoadAdvertiserByMaterial(val advertiserId: Int, val type: String) :
        AdvertiserAction

    class Error(
        val retryable: Boolean
    ) : AdvertiserAction
}
