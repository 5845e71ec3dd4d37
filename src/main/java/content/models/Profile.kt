/*
 * Describes a user profile that kotlinx.serialization reads and writes, mapping snake_case keys
 * such as first_name and mobile_phone onto Kotlin properties.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, mobile_phone, pdagreement, permission_marketing or description is
 * absent. Any other key may be missing and is then null.
 */
@Serializable
@SerialName("ru.x5.network.content.models.Profile")
data class Profile(
    @SerialName("id")
    val id: Int,
    @SerialName("birthday")
    val birthday: String? = null,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("gender")
    val gender: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("mail")
    val mail: String? = null,
    @SerialName("mobile_phone")
    val mobilePhone: String,
    @SerialName("pdagreement")
    val pdAgreement: String,
    @SerialName("permission_marketing")
    val permissionMarketing: Boolean,
    @SerialName("x5id")
    val x5id: Int? = null,
    @SerialName("avatar")
    val avatar: Image? = null,
    @SerialName("cover")
    val cover: Image? = null,
    @SerialName("description")
    val description: String,
    @SerialName("full_description")
    val fullDescription: String? = null,
    @SerialName("nickname")
    val nickname: String? = null
)
