/*
 * Two public composable extensions on b_2 each delegate to a private body, and the lambda
 * properties wrap them so they can be passed where composable content is expected.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.ui.lazy.b_2

object ItemComposables {

    @Composable
    fun b_2.itemFirst() {
        firstItemBody()
    }

    @Composable
    private fun b_2.firstItemBody() {
        DividerLine()
    }

    @Composable
    fun b_2.itemSecond() {
        secondItemBody()
    }

    @Composable
    private fun b_2.secondItemBody() {
        HeaderRow()
    }

    val contentComposable: @Composable b_2.() -> Unit = { itemFirst() }

    val altContentComposable: @Composable b_2.() -> Unit = { itemSecond() }
}
