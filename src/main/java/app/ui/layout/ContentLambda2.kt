/*
 * Function object that assigns the given content function to an AlignedContainer's content.
 */
package app.ui.layout

import app.functional.ContentFn

object ContentLambda3 : (AlignedContainer, ContentFn) -> Unit {
    override fun invoke(p1: AlignedContainer, p2: ContentFn) {
        p1.content = p2
    }
}
