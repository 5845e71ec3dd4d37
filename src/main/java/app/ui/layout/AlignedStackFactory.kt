/*
 * Singleton no-argument function that returns a new AlignedStack on every call.
 */
package app.ui.layout

object AlignedStackFactory : () -> AlignedStack {
    override fun invoke(): AlignedStack = AlignedStack()
}
