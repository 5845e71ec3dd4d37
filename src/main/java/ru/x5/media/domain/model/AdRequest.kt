/*
 * Immutable value types for one ad request: a screen name, a single impression, an optional user
 * and extra string parameters, each with its own toString.
 */
package ru.x5.media.domain.model

public data class AdRequest(
    val uuid: String,
    val screenName: String,
    val imp: Impression,
    val user: User? = null,
    val additionalParams: Map<String, String> = emptyMap()
) {
    override fun toString(): String =
        "AdRequest(uuid='$uuid', screenName='$screenName', imp=$imp, user=$user, additionalParams=$additionalParams)"

    public data class Impression(
        val id: String
    ) {
        override fun toString(): String = "Impression(id='$id')"
    }

    public data class User(
        val id: Int?
    ) {
        /**
         * A null id prints in quotes as id='null'.
         */
        override fun toString(): String = "User(id='$id')"
    }
}
