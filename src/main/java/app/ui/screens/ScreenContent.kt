/*
 * Builds the private-profile screen in Compose. StateScreen lays out a pull-to-refresh box holding
 * a lazy column, a host layout and a refresh indicator. The column's content goes through
 * lazyColumnContent, which adds one composable header item built by buildItem and then the
 * remaining profile items. User actions reach the caller's callback as ProfilePrivateAction
 * values, either through the small send functions or through remembered ActionInvoker wrappers.
 * Remembered values are read in a fixed order on each composition, so adding or reordering
 * remember steps shifts which slot each read gets.
 */
package app.ui.screens

import buttons.PrimaryButton
import ui.button.ButtonEnabledState
import buttonstate.ButtonState
import defaults.DefaultHandler
import app.combinators.BoxLayout
import foundation.BoxScopeImpl
import foundation.LayoutModifiers
import foundation.SizeModifiers
import handlers.ActionInvoker
import icons.AppIcons
import labels.TextLabels
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.lazy.LazyItemScope
import app.ui.lazy.LazyListScope
import lists.LazyLists
import material.HostLayout
import material.HostState
import node.NodeSetters
import app.dispatch6.ProfilePrivateAction
import app.dispatch6.ProfilePrivateState
import profilestrings.ProfileStrings
import profileui.ProfileHeader
import profileui.ProfileProducts
import profileui.ProfileStats
import refresh.RefreshModifiers
import refresh.RefreshStates
import refreshui.RefreshIndicator
import androidx.compose.runtime.Composer
import app.core.ComposerKt
import app.core.DefaultKeys
import ui2.AppTheme
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

/**
 * Sends ToggleChanged(true) to the callback.
 */
fun onEnable(callback: (Any?) -> Any?): Unit {
    return sendEnableEvent(callback)
}

/**
 * Despite the name, the action sent is AvatarClick.
 */
fun onClose(callback: (Any?) -> Any?): Unit {
    return sendCloseEvent(callback)
}

/**
 * Despite the name, the action sent is CreateRecipeButtonClicked.
 */
fun onRefresh(callback: (Any?) -> Any?): Unit {
    return sendRefreshEvent(callback)
}

/**
 * Accepts an action and does nothing with it.
 */
fun onConsume(action: ProfilePrivateAction): Unit {
    return consumeEvent(action)
}

/**
 * The entry point for the lazy list body, and the one DispatchLambda kind 0 forwards to.
 */
fun lazyColumnContent(state: ProfilePrivateState, callback: (Any?) -> Any?, lazyColumnScope: LazyListScope): Unit {
    return buildLazyColumn(state, callback, lazyColumnScope)
}

/**
 * Composes the header item's content.
 */
fun itemContent(state: ProfilePrivateState, callback: (Any?) -> Any?, itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
    return buildItem(state, callback, itemScope, composer, changed)
}

/** Pull-to-refresh box holding the list, a host layout and the refresh indicator. */
fun StateScreen(state: ProfilePrivateState, onAction: ((Any?) -> Any?)?, composer: Composer, changed: Int, defaults: Int) {
    val composerImpl = composer as Composer
    // Opens a restart group so this call can be recomposed alone with the same arguments.
    composerImpl.startRestartGroup(1017680463)
    var dirty: Int
    // When the caller gave no stability bits for state, the composer compares it. 4 marks it
    // changed and 2 unchanged.
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(state)) 4 else 2)
    } else {
        dirty = changed
    }
    // Bit 2 of defaults: onAction was not supplied.
    val actionDefault = defaults and 2
    var callback: ((Any?) -> Any?)?
    if (actionDefault != 0) {
        // A defaulted onAction is marked with 0x30, so actionBits is 48, not 32. The refresh
        // wrapper is then not rebuilt on every pass.
        dirty = dirty or 0x30
        callback = onAction
    } else if ((changed and 0x30) == 0) {
        callback = onAction
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
    } else {
        callback = onAction
    }
    // The body is skipped only when the low bits equal 18: state unchanged (2), action unchanged
    // (16) and bit 1 clear. The composer must also be able to skip.
    if (((dirty and 0x13) != 18 || !composerImpl.skipping)) {
        val empty = DefaultKeys.EMPTY
        if (actionDefault != 0) {
            // The default handler is remembered once, so a defaulted onAction keeps one instance
            // across recompositions.
            var defaultAction = composerImpl.rememberedValue()
            if (defaultAction === empty) {
                defaultAction = DefaultHandler(6)
                composerImpl.updateRememberedValue(defaultAction)
            }
            callback = defaultAction as (Any?) -> Any?
        }
        val refreshing = state.isLoading()
        val actionBits = dirty and 0x70
        var refreshAction = composerImpl.rememberedValue()
        // The refresh action is rebuilt only on first composition or when a new callback instance
        // arrives.
        if (actionBits == 32 || refreshAction === empty) {
            refreshAction = ActionInvoker(callback, 5)
            composerImpl.updateRememberedValue(refreshAction)
        }
        // The refresh state is driven by state.isLoading() and calls the remembered action when
        // the user pulls.
        val refreshState = RefreshStates.remember(refreshing, refreshAction as () -> Any?, composerImpl)
        // The host state is created once and kept for the life of this composition.
        var hostValue = composerImpl.rememberedValue()
        if (hostValue === empty) {
            hostValue = HostState()
            composerImpl.updateRememberedValue(hostValue)
        }
        val hostState = hostValue as HostState
        val modifier = EmptyModifier.INSTANCE
        // The pull-refresh modifier goes on the outer box, so pulling anywhere over the list is
        // caught.
        val boxModifier = RefreshModifiers.pullRefresh(modifier, refreshState)
        val measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentLocals()
        val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
        val factory = NodeSetters.CONSTRUCTOR
        // A node is created on first insertion and reused afterwards. The following setters push
        // policy, locals, hash and modifier into it either way.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposerKt.applyValue(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposerKt.applyValue(composerImpl, locals, NodeSetters.SET_LOCALS)
        ComposerKt.applyHash(composerImpl, keyHash, NodeSetters.SET_HASH)
        ComposerKt.applyInit(composerImpl, NodeSetters.SET_INIT)
        ComposerKt.applyValue(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        val listModifier = SizeModifiers.fullSize
        // The list lambda is recreated when the state changed (bits 0xe equal 4) or the callback
        // instance changed. Otherwise the remembered lambda is reused and the column can skip.
        val listChanged = ((dirty and 0xe) == 4) or (actionBits == 32)
        var listContent = composerImpl.rememberedValue()
        if (listChanged || listContent === empty) {
            // The list content runs lazyColumnContent with this state and callback.
            listContent = { scope: LazyListScope -> lazyColumnContent(state, callback as (Any?) -> Any?, scope) }
            composerImpl.updateRememberedValue(listContent)
        }
        // The list fills the box and is drawn first, so the host and indicator lie above it.
        LazyLists.column(listModifier, null, null, null, null, null, false, null, listContent as (Any?) -> Any?, composerImpl, 6, 510)
        HostLayout.Host(hostState, modifier, ScreenSingletons.INSTANCE.hostContent(), composerImpl, 438, 0)
        val indicatorRefreshing = state.isLoading()
        val indicatorAlignment = Alignments.TOP_CENTER
        // The indicator reads isLoading again and is centred at the top of the box.
        RefreshIndicator.Indicator(indicatorRefreshing, refreshState, BoxScopeImpl.INSTANCE.align(modifier, indicatorAlignment), composerImpl, 64, 0)
        // Closes the box node opened above.
        composerImpl.end(true)
    } else {
        // A skipped pass leaves the last output as it was.
        composerImpl.skipToGroupEnd()
    }
    // A null scope means nothing here read state that can trigger a restart.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block keeps the original changed and defaults, so a restart goes through the
        // same default handling.
        scope.updateBlock = ScreenRestarter(state, callback, changed, defaults, 0)
    }
}

/**
 * Does nothing and returns Unit.
 */
private fun consumeEvent(action: ProfilePrivateAction): Unit {
    return Unit
}

/**
 * The parameter order differs from StateScreen: composer comes after defaults.
 */
fun renderScreen(state: ProfilePrivateState, callback: (Any?) -> Any?, changed: Int, defaults: Int, composer: Composer, flags: Int): Unit {
    return renderWithFlags(state, callback, changed, defaults, composer, flags)
}

/**
 * Wraps the toggle-on action and passes it to the callback.
 */
private fun sendEnableEvent(callback: (Any?) -> Any?): Unit {
    callback(ProfilePrivateAction.ToggleChanged(true))
    return Unit
}

/**
 * Passes AvatarClick to the callback.
 */
private fun sendCloseEvent(callback: (Any?) -> Any?): Unit {
    callback(ProfilePrivateAction.AvatarClick)
    return Unit
}

/**
 * Passes CreateRecipeButtonClicked to the callback.
 */
private fun sendRefreshEvent(callback: (Any?) -> Any?): Unit {
    callback(ProfilePrivateAction.CreateRecipeButtonClicked)
    return Unit
}

/**
 * The header is always the first item. Items added by ProfileItems follow it.
 */
private fun buildLazyColumn(state: ProfilePrivateState, callback: (Any?) -> Any?, lazyColumnScope: LazyListScope): Unit {
    // ItemContent carries the state and callback into the composable item body, which composes
    // through buildItem.
    val itemContent = ItemContent(state, callback, 1)
    LazyListScope.item(lazyColumnScope, androidx.compose.runtime.internal.composableLambdaInstance(692354580, true, itemContent))
    // The rest of the list is built from the same state and callback.
    ProfileItems.addItems(lazyColumnScope, state, callback)
    return Unit
}

private fun buildItem(state: ProfilePrivateState, callback: (Any?) -> Any?, itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
    // The body runs unless bits 0x11 equal 16. At 16 it also runs when the composer cannot skip.
    val shouldRun = (changed and 0x11) != 16
    val force = changed and 1
    val composerImpl = composer as Composer
    if ((shouldRun || !composerImpl.skipping)) {
        // Each profile field is read through safe calls, so a missing profile passes nulls to the
        // header instead of failing.
        val avatarUrl = state.profile()?.avatar()?.url()
        val coverUrl = state.profile()?.cover()?.url()
        val title = state.profile()?.title()
        val subtitle = state.profile()?.subtitle()
        val description = state.profile()?.description()
        val caption = state.profile()?.caption()
        // The callback is compared on every pass here, so a new callback instance rebuilds the
        // header's click wrapper.
        val callbackChanged = composerImpl.changed(callback)
        var headerAction = composerImpl.rememberedValue()
        val empty = DefaultKeys.EMPTY
        if (callbackChanged || headerAction === empty) {
            headerAction = ActionInvoker(callback, 6)
            composerImpl.updateRememberedValue(headerAction)
        }
        val onHeaderClick = headerAction as () -> Any?
        val modifier = EmptyModifier.INSTANCE
        // The header is always composed, even when every text field is null.
        ProfileHeader.Header(modifier, avatarUrl, coverUrl, title, subtitle, description, caption, true, onHeaderClick, composerImpl, 12582918, 0)
        val theme = AppTheme.INSTANCE
        val themeStable = AppTheme.STABLE
        LayoutModifiers.spacer(composerImpl, SizeModifiers.height(modifier, theme.spacing(composerImpl, themeStable).medium()))
        ProfileStats.Stats(LayoutModifiers.padding(modifier, theme.spacing(composerImpl, themeStable).medium(), 0.0f, 0.0f, 0.0f, 14), state.summary(), state.details(), composerImpl, 0, 0)
        val products = state.profile()?.products()
        // Each branch uses its own replace-group key. Switching between having and lacking
        // products replaces that part of the tree rather than patching it.
        if (products == null) {
            composerImpl.startReplaceGroup(1503395202)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1503395203)
            LayoutModifiers.spacer(composerImpl, SizeModifiers.height(modifier, theme.spacing(composerImpl, themeStable).medium()))
            ProfileProducts.Products(LayoutModifiers.padding(modifier, theme.spacing(composerImpl, themeStable).medium(), 0.0f, 0.0f, 0.0f, 14), products, null, composerImpl, 0, 4)
            composerImpl.end(false)
        }
        // Spacing comes from the theme, with a large gap before the list title and medium gaps
        // elsewhere.
        LayoutModifiers.spacer(composerImpl, SizeModifiers.height(modifier, theme.spacing(composerImpl, themeStable).large()))
        TextLabels.Label(
            LayoutModifiers.paddingXY(modifier, theme.spacing(composerImpl, themeStable).medium(), 0.0f, 2),
            androidx.compose.ui.res.stringResource(ProfileStrings.listTitle),
            theme.typography(composerImpl, themeStable).titleStyle(),
            null, 0, 0, 0L, 0, false, null, null, composerImpl, 0, 0, 2040
        )
        LayoutModifiers.spacer(composerImpl, SizeModifiers.height(modifier, theme.spacing(composerImpl, themeStable).medium()))
        // The button uses a fixed 16 horizontal padding instead of the theme spacing the other
        // blocks use.
        val buttonModifier = LayoutModifiers.paddingXY(modifier, 16.0f, 0.0f, 2).then(SizeModifiers.fullWidth)
        val enabled = ButtonEnabledState.ENABLED
        val icon = ButtonState(AppIcons.INSTANCE.addIcon(), ButtonState.Position.LEFT)
        val label = androidx.compose.ui.res.stringResource(ProfileStrings.buttonLabel)
        // Rechecked separately so the button wrapper, with tag 7, tracks the callback on its own
        // remembered slot.
        val callbackChanged2 = composerImpl.changed(callback)
        var buttonAction = composerImpl.rememberedValue()
        if (callbackChanged2 || buttonAction === empty) {
            buttonAction = ActionInvoker(callback, 7)
            composerImpl.updateRememberedValue(buttonAction)
        }
        // The button is always enabled and shows the add icon on the left.
        PrimaryButton.Button(buttonModifier, label, icon, enabled, buttonAction as () -> Any?, composerImpl, (ButtonState.STABLE shl 6) or 0xc06, 0)
        LayoutModifiers.spacer(composerImpl, SizeModifiers.height(modifier, theme.spacing(composerImpl, themeStable).large()))
    } else {
        // When skipped, the previously composed header stays as it was.
        composerImpl.skipToGroupEnd()
    }
    return Unit
}

private fun renderWithFlags(state: ProfilePrivateState, callback: (Any?) -> Any?, changed: Int, defaults: Int, composer: Composer, flags: Int): Unit {
    // Sets bit 1 of changed before passing it through updateFlags. The flags argument is not used.
    StateScreen(state, callback, composer, ComposerKt.updateFlags(changed or 1), defaults)
    return Unit
}
