package profileresources

import ru.x5.food.R

/** String ids of the private profile's share action. */
object ProfileStrings {
    /** Text put before the profile link when sharing (ShareProfileEffectHandler). */
    val shareProfileMessage: Int = R.string.profile_share_message
}
