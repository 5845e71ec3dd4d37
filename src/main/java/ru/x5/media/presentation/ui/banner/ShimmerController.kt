/*
 * Wraps two lambdas as a ShimmerController, with each method invoking its matching lambda.
 */
package ru.x5.media.presentation.ui.banner


internal fun ShimmerController(show: Function0<Unit>, hide: Function0<Unit>): ShimmerController =
    object : ShimmerController {
        override fun show() {
            show.invoke()
        }

        override fun hide() {
            hide.invoke()
        }
    }
