/*
 * Function object that assigns the given content function to a TimerStatus's content.
 */
package app.ui.layout

import app.functional.ContentFn

object FieldSetter : (TimerStatus, ContentFn) -> Unit {
    override fun invoke(p1: TimerStatus, p2: ContentFn) {
        p1.content = p2
    }
}
