/*
 * Holds the security parameters as one serializable value: an optional nested RootedDeviceParams
 * and two optional strings, all null by default. Equality and hashing are written by hand over the
 * same three fields, so equal objects always hash alike.
 */
package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters of fd_security.
 */
@Serializable
@SerialName("com.example.analytics.models.FdSecurity")
class FdSecurity(@SerialName("rooted_device_params")
                 val rootedDeviceParams: RootedDeviceParams? = null,

                 val fsid: String? = null,

                 val x5id: String? = null) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FdSecurity) return false

		if (rootedDeviceParams != other.rootedDeviceParams)
			return false
		if (fsid != other.fsid)
			return false
		if (x5id != other.x5id)
			return false

		return true
	}

	/**
	 * A null field adds 0, and each step multiplies by 31 before adding the next hash, so the
	 * field order changes the result.
	 */
	override fun hashCode(): Int {
		var result = rootedDeviceParams?.hashCode() ?: 0
		result = 31 * result + (fsid?.hashCode() ?: 0)
		result = 31 * result + (x5id?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"FdSecurity(rootedDeviceParams=$rootedDeviceParams, fsid=$fsid, x5id=$x5id)"

}
