package app.ads

/**
 * The articles screen blocks the remote config sets (ArticlesBlockConfigParser): only types with a
 * value.
 */
data class ArticlesBlockConfig(
    val blocks: Map<ArticlesBlockType, ArticlesBlockParams>
) {
    val allBlocks: Map<ArticlesBlockType, ArticlesBlockParams> get() = blocks
}

/** ArticlesState's name for it. */
typealias BlocksConfig = ArticlesBlockConfig
