/*
 * Closed set of MVI actions for the advertiser feature: init, loading by image or by material id
 * and type, and loaded-data or error results.
 */
package ru.fendatra.feature_adv.mvi

import app.ui4.MviAction
import advertiser.Advertiser

sealed interface AdvertiserAction : MviAction {

    object Init : AdvertiserAction

    object LoadAdvertiserByImage : AdvertiserAction

    class LoadAdvertiserByMaterial(
        val materialId: Int,
        val type: String,
    ) : AdvertiserAction

    class Data(
        val data: Advertiser?,
    ) : AdvertiserAction

    class Error(
        val error: Boolean,
    ) : AdvertiserAction
}
