/*
 * Holds two composable lambda instances built once in init, whose bodies are IndexedFunction2
 * objects with indices 2 and 3. IndexedFunction2 routes those indices back to emptyPlaceholder and
 * showNewTab here. The new-tab body renders mainTab for MainState.Tab.NEW with a remembered
 * handler that ignores tab changes, and the placeholder body composes nothing.
 */
package main.ui

import app.main.MainState

/**
 * Composable lambdas for the main tab: an empty one and one showing the selected new tab.
 */
object FeedActions {
    /**
     * IndexedFunction2 with index 3 calls this when newTabContent is invoked.
     */
    fun showNewTab(composer: androidx.compose.runtime.Composer, changed: Int) {
        renderNewTab(composer, changed)
    }

    private fun renderNewTab(composer: androidx.compose.runtime.Composer, changedMask: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Composes unless the low two bits of changedMask equal 2 and the composer is skipping.
        // For example, mask 6 gives 6 and 3 = 2, so a skipping composer keeps its last output,
        // while mask 1 always composes.
        if (((changedMask and 3) != 2 || !composerImpl.skipping)) {
            val tab = MainState.Tab.NEW
            // No keys are checked because the handler captures nothing. It is built once, when P()
            // returns androidx.compose.runtime.Composer.Empty, and reused afterwards.
            var onTabChanged = composerImpl.rememberedValue()
            if (onTabChanged === androidx.compose.runtime.Composer.Empty) {
                // The handler drops the tab it receives, so picking a tab in this rendering
                // changes nothing.
                onTabChanged = { it: MainState.Tab -> ignoreTabChange(it) }
                composerImpl.updateRememberedValue(onTabChanged)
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
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * IndexedFunction2 with index 2 calls this for placeholderContent.
     */
    fun emptyPlaceholder(composer: androidx.compose.runtime.Composer, changed: Int) {
        renderEmptyPlaceholder(composer, changed)
    }

    private fun renderEmptyPlaceholder(composer: androidx.compose.runtime.Composer, changedMask: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // This is the negation of the check in renderNewTab. A skippable call only skips to the
        // group end, and any other call composes nothing, so nothing is shown either way.
        if (!((changedMask and 3) != 2 || !composerImpl.skipping)) {
            composerImpl.skipToGroupEnd()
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
        // The IndexedFunction2 index picks the body: 2 routes to emptyPlaceholder and 3 to
        // showNewTab. These indices must stay in step with the cases in IndexedFunction2.invoke.
        placeholderContent = androidx.compose.runtime.internal.composableLambdaInstance(
            IndexedFunction2(2),
            false,
            1818162229,
        )
        newTabContent = androidx.compose.runtime.internal.composableLambdaInstance(
            IndexedFunction2(3),
            false,
            1693926516,
        )
    }

    /**
     * Returns the same instance built in init on every call.
     */
    fun getPlaceholderContent(): (Any?, Any?) -> Any? = placeholderContent
}
