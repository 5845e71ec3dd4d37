/*
 * Holds a user profile as carried in JSON: the five String? fields may be null or absent, while
 * mobilePhone, pdAgreement, permissionMarketing and x5id must be present.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "mail") val mail: String?,
    @Json(name = "mobile_phone") val mobilePhone: String,
    @Json(name = "pdagreement") val pdAgreement: String,
    @Json(name = "permission_marketing") val permissionMarketing: Boolean,
    @Json(name = "x5id") val x5id: Int
)
