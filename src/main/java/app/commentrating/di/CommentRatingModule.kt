package app.commentrating.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the comment rating area.
 */
object CommentRatingModule {
    @JvmStatic
    val module: Module = module {
        includes(commentRatingBindings)
    }
}
