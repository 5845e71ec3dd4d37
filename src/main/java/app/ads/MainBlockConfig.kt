package app.ads

/**
 * The home screen blocks the remote config sets (MainBlockConfigParser): only types with a value.
 */
data class MainBlockConfig(
    val blocks: Map<MainBlockType, MainBlockParams>
) {
    val allBlocks: Map<MainBlockType, MainBlockParams> get() = blocks
}
