/*
 * Converts a Profile into a CurrentUser, copying fields by name and splitting the full description
 * into an immutable list of words.
 */
package app.mapping

import app.social.CurrentUser
import content.models.Profile
import kotlinx.collections.immutable.toImmutableList

// Each word of the full description keeps a trailing space.
fun Profile.toItem(): CurrentUser {
    // For example "a b" becomes ["a ", "b "], a double space adds an entry holding a lone space,
    // and a null description stays null.
    return CurrentUser(
        birthday = birthday,
        firstName = firstName,
        gender = gender,
        lastName = lastName,
        mail = mail,
        mobilePhone = mobilePhone,
        pdAgreement = pdAgreement,
        permissionMarketing = permissionMarketing,
        x5id = x5id,
        id = id,
        avatar = avatar,
        cover = cover,
        description = description,
        fullDescription = fullDescription?.split(" ")?.map { it + " " }?.toImmutableList(),
        nickname = nickname
    )
}
