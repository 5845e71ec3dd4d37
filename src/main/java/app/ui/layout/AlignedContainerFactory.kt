/*
 * Singleton no-argument function that returns a new AlignedContainer on every call.
 */
package app.ui.layout

object AlignedContainerFactory : () -> AlignedContainer {
    override fun invoke(): AlignedContainer = AlignedContainer()
}
