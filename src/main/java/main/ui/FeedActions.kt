package main.ui

import app.main.MainState

/**
 * Composable lambdas for the main tab: an empty one and one showing the selected new tab.
 */
object FeedActions {
    fun showNewTab(composer: j1.p_2, changed: Int) {
        renderNewTab(composer, changed)
    }

    private fun renderNewTab(composer: j1.p_2, changedMask: Int) {
        val composerImpl = composer as j1.u_2
        if (composerImpl.U(changedMask and 1, (changedMask and 3) != 2)) {
            val tab = MainState.Tab.NEW
            // No keys are checked because the handler captures nothing. It is built once, when P()
            // returns j1.o_2.a, and reused afterwards.
            var onTabChanged = composerImpl.P()
            if (onTabChanged === j1.o_2.a) {
                // ignoreTabChange does nothing, so choosing a tab from this content changes no
                // state.
                onTabChanged = { it: MainState.Tab -> ignoreTabChange(it) }
                composerImpl.p0(onTabChanged)
            }
            @Suppress("UNCHECKED_CAST")
            mainTab(
                tab,
                true,
                onTabChanged as (MainState.Tab) -> Unit,
                composerImpl,
                438,
            )
        } else {
            composerImpl.X()
        }
    }

    fun emptyPlaceholder(composer: j1.p_2, changed: Int) {
        renderEmptyPlaceholder(composer, changed)
    }

    private fun renderEmptyPlaceholder(composer: j1.p_2, changedMask: Int) {
        val composerImpl = composer as j1.u_2
        if (!composerImpl.U(changedMask and 1, (changedMask and 3) != 2)) {
            composerImpl.X()
        }
    }

    fun ignoreTabChange(it: MainState.Tab) {
        noopTabChange(it)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun noopTabChange(it: MainState.Tab) {
    }

    private val placeholderContent: (Any?, Any?) -> Any?

    private val newTabContent: (Any?, Any?) -> Any?

    init {
        // IndexedFunction2 maps index 2 to emptyPlaceholder and index 3 to showNewTab. Renumbering
        // there changes what these two fields hold.
        placeholderContent = r1.d_2(
            IndexedFunction2(2),
            false,
            1818162229,
        )
        newTabContent = r1.d_2(
            IndexedFunction2(3),
            false,
            1693926516,
        )
    }

    fun getPlaceholderContent(): (Any?, Any?) -> Any? = placeholderContent
}
