package vpnmodel

/**
 * What the info API says about the user's connection (VpnDTO): country is true when the request
 * comes from Russia, i.e. through no foreign VPN. The defaults are the "nothing known" value
 * callers fall back to.
 */
data class VpnInfo(
    val country: Boolean = true,
    val ip: String? = null,
)
