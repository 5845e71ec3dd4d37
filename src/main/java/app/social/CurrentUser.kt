/*
 * Groups one user's profile, contact and consent fields into a single immutable value.
 */
package app.social

import content.models.Image
import kotlinx.collections.immutable.ImmutableList

/**
 * Only mobilePhone, pdAgreement, permissionMarketing, id and description are required; every other
 * field may be null.
 */
data class CurrentUser(
    val birthday: String?, val firstName: String?, val gender: String?,
    val lastName: String?, val mail: String?, val mobilePhone: String, val pdAgreement: String,
    val permissionMarketing: Boolean, val x5id: Int?, val id: Int, val avatar: Image?,
    val cover: Image?, val description: String, val fullDescription: ImmutableList<String>?,
    val nickname: String?
)
