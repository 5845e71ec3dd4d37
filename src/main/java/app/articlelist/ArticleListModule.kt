package app.articlelist

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the article list area.
 */
object ArticleListModule {
    @JvmStatic
    val module: Module = module {
    }
}
