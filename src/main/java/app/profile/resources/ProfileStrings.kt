package app.profile.resources

import ru.x5.food.R

/** Strings of the public profile's error snackbar (ProfilePublicSingleEventKt). */
object ProfileStrings {
    val unknownError: Int = R.string.error_unknown
}
