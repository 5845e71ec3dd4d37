/*
 * Defines named review triggers, each with an active flag, and a default list of them.
 */
package app.config2

data class ReviewTrigger(
    val name: String,
    val active: Boolean,
) {
    companion object {
        /**
         * A new list is built on each read, and all three defaults are active.
         */
        val defaultTriggers: List<ReviewTrigger>
            get() = listOf(
                ReviewTrigger("recipe_rated", true),
                ReviewTrigger("ugc_successfully_sent", true),
                ReviewTrigger("app_shared", true),
            )
    }
}
