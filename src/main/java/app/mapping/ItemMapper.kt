package app.mapping

import app.social.CurrentUser
import content.models.Profile
import me.toImmutableList

// Each word of the full description keeps a trailing space.
fun Profile.toItem(): CurrentUser {
    // Splitting on single spaces keeps empty entries for repeated spaces, and the last word gets a
    // space too: "a b" becomes ["a ", "b "]. Null stays null.
    return CurrentUser(
        birthday = birthday,
        firstName = firstName,
        gender = gender,
        lastName = lastName,
        mail = mail,
        mobilePhone = mobilePhone,
        pdAgreement = pdAgreement,
        permissionMarketing = permissionMarketing,
        x5Id = x5Id,
        profileId = profileId,
        avatar = avatar,
        cover = cover,
        description = description,
        fulldescription = fullDescription?.split(" ")?.map { it + " " }?.toImmutableList(),
        nickname = nickname
    )
}
