package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters to know if the device may be rooted.
 */
@Serializable
@SerialName("com.example.analytics.models.RootedDeviceParams")
data class RootedDeviceParams(
    @SerialName("found_root_file_path") val foundRootFilePath: String? = null,
    @SerialName("has_root_process") val hasRootProcess: Boolean = false,
    @SerialName("has_test_keys") val hasTestKeys: Boolean = false
)
