/*
 * Immutable snapshot of device, app and user-profile context in which every field is optional and
 * extra parameters default to empty; TargetContextStore publishes and replaces it.
 */
package ru.x5.media.domain.targetcontext

internal data class TargetContextState(
    val deviceId: String? = null,
    val additionalParams: Map<String, String> = emptyMap(),
    val userProfileId: String? = null,
    val appName: String? = null,
    val appVersion: String? = null,
    val deviceModel: String? = null,
    val deviceSystemVersion: String? = null
) {
    /**
     * Prints userProfileId under the label x5Id.
     */
    override fun toString(): String =
        "TargetContextState(deviceId=$deviceId, additionalParams=$additionalParams, x5Id=$userProfileId, " +
            "appName=$appName, appVersion=$appVersion, deviceModel=$deviceModel, " +
            "deviceSystemVersion=$deviceSystemVersion)"
}
