/*
 * Holds the four identifiers and a random number of an installation auth request. It gives value
 * equality over all five fields and renders them as a JSON object string.
 */
package app.analytics4

import kotlin.random.Random

/**
 * When rnd is omitted, it is drawn from 10000000 up to 99999999 exclusive, so it always has eight
 * digits.
 */
class InstallationAuthRequest(
    private val fid: String,
    private val fsid: String,
    private val mtid: String,
    private val clientId: String,
    private val rnd: Int = Random.nextInt(10000000, 99999999)
) {
    /**
     * Random value sent as the "rnd" field of the request.
     */
    fun getRnd() = rnd

    /**
     * Since rnd is compared too, two requests built from the same ids with a default rnd almost
     * always differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationAuthRequest) return false

        if (fid != other.fid) return false
        if (fsid != other.fsid) return false
        if (mtid != other.mtid) return false
        if (clientId != other.clientId) return false
        if (rnd != other.rnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fid.hashCode()
        result = 31 * result + fsid.hashCode()
        result = 31 * result + mtid.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + rnd
        return result
    }

    override fun toString() = "{" +
            "\"mtid\":\"$mtid\"," +
            "\"clientId\":\"$clientId\"," +
            "\"fid\":\"$fid\"," +
            "\"fsid\":\"$fsid\"," +
            "\"rnd\":\"$rnd\"" +
            "}"
}
