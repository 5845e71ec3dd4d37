/*
 * Composes the body of the comment-rating bottom sheet. It reads the material type and id from the
 * back-stack entry, resolves a router, a rating store, an event handler, a link processor and a
 * toggle, and renders RatingBottomSheet with the store's state. Each object is cached in the
 * composition: the cached value is reused unless its slot still holds ComposerDefaults.EMPTY or
 * one of its inputs reports a change. The router must be resolved before the store, because the
 * store's parameters carry the router and the material id. Events raised by the screen are
 * forwarded through handleEvent to EventHandler.
 */
package comment.rating.navigation

import app.comment.state.CommentRatingState
import app.comment.ui2.RatingBottomSheetScreen
import app.core3.ScreenTracker
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.scope2.ScopeResolver
import app.screens.Screen
import app.settings2.ProviderRegistry
import app.toggle.ToggleState
import app.ui.core.BottomSheetScope
import comment.rating.CommentRatingRouter
import comment.rating.EventHandler
import composition.TrackedLambda
import extras.DefinitionExtensions
import host.Context2
import injection.compose.ComposeInjection
import injection.factory.Parameters
import injection.params.InjectionParameters
import injection.viewmodel.ViewModelResolver
import preferences.storage.BottomSheetEntry
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent
import ru.x5.feature_comment_rating.mvi.CommentRatingStore
import runtime.ComposerDefaults
import runtime.CompositionHandle
import runtime.CompositionHandleImpl
import runtime.RuntimeStates
import toggles.ToggleStates
import viewmodel.StoreOwnerLocal

/**
 * Destination для экрана рейтинга - содержит всю логику верхнего уровня и конфигурацию
 */
object RatingBottomSheetDestination {

    /**
     * Содержимое bottom sheet рейтинга
     */
    val content: (BottomSheetScope, BottomSheetEntry, CompositionHandle, Int) -> Unit = TrackedLambda(
        { scope: BottomSheetScope, backStackEntry: BottomSheetEntry, composer: CompositionHandle, changed: Int ->
            scope.bottomSheetContent(backStackEntry, composer, changed)
        },
        false,
        615873814
    )

    /**
     * Содержимое bottom sheet рейтинга с явной передачей composer
     */
    private fun BottomSheetScope.bottomSheetContent(
        backStackEntry: BottomSheetEntry,
        composer: CompositionHandle,
        changed: Int
    ) {
        ScreenTracker.TrackScreenContent(Screen.COMMENT_RATING_BOTTOM_SHEET, null, false, composer, 6, 6)

        // Получаем параметры навигации из bundle
        val entryState = backStackEntry.savedState
        // A missing arguments bundle yields an empty material type and an id of 0 instead of
        // failing. Both values are later captured by the store factory and the event callback.
        val materialType = entryState.arguments()?.getString(ArgName.MATERIAL_TYPE.argName()) ?: ""
        val materialId = entryState.arguments()?.getInt(ArgName.MATERIAL_ID.argName()) ?: 0

        val composerImpl = composer as CompositionHandleImpl
        // The consumed context serves as the injection parameter for the router and is also the
        // context passed to EventHandler.handle.
        val navigationEventDispatcher = composerImpl.consume(ProviderRegistry.localContext()) as Context2
        val contextChanged = composerImpl.changedInstance(navigationEventDispatcher)
        var routerParamsFactory = composerImpl.rememberedValue()
        val empty = ComposerDefaults.EMPTY
        // The parameters factory is rebuilt when the consumed context is a different instance. It
        // is also built on the first pass, when the slot still holds the EMPTY sentinel.
        if (contextChanged || routerParamsFactory === empty) {
            routerParamsFactory = { provideBackStackFactory(navigationEventDispatcher) }
            composerImpl.updateRememberedValue(routerParamsFactory)
        }
        val routerParamsProvider = routerParamsFactory as () -> InjectionParameters

        // Роутер берётся из скоупа и запоминается в композиции
        composerImpl.startGroup(414512006)
        val routerScope = ScopeResolver.getScope(composerImpl)
        // The factory is invoked on every pass. Its result is one of the change inputs compared
        // below, together with the scope.
        val routerParams = routerParamsProvider.invoke()
        composerImpl.startGroup(-1746271574)
        val routerInputsChanged = composerImpl.changed(null) or composerImpl.changed(routerScope) or
            composerImpl.changed(routerParams)
        val rememberedRouter = composerImpl.rememberedValue()
        // Injection happens on the first pass or when the scope or parameters change. Otherwise
        // the remembered router is reused.
        val routerValue = if (routerInputsChanged || rememberedRouter === empty) {
            ComposeInjection.inject(CommentRatingRouter::class.java, routerScope, null, routerParams, composerImpl)
        } else {
            rememberedRouter
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        val ratingRouter = routerValue as CommentRatingRouter

        // The store parameters depend on the router instance and the material id. For example, an
        // id changing from 12 to 15, or a different router instance, produces a new parameters
        // factory.
        val storeInputsChanged = composerImpl.changedInstance(ratingRouter) or composerImpl.changedInt(materialId)
        var storeParamsFactory = composerImpl.rememberedValue()
        if (storeInputsChanged || storeParamsFactory === empty) {
            storeParamsFactory = { provideRatingFactory(ratingRouter, materialId) }
            composerImpl.updateRememberedValue(storeParamsFactory)
        }
        val storeParamsProvider = storeParamsFactory as () -> InjectionParameters

        composerImpl.startGroup(-1614864554)
        // Resolving the store requires a ViewModelStoreOwner in the composition. Without one, this
        // throws IllegalStateException and no store is resolved.
        val viewModelStoreOwner = StoreOwnerLocal.current(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = DefinitionExtensions.defaultExtras(viewModelStoreOwner)
        val storeScope = ScopeResolver.getScope(composerImpl)
        // The store is looked up in the owner's ViewModelStore with the default extras and the
        // current scope. The parameters provider supplies the router and the material id to the
        // injection.
        val viewModel = ViewModelResolver.resolveViewModel(
            CommentRatingStore::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            storeScope,
            storeParamsProvider
        )
        composerImpl.endGroup(false)
        val commentRatingViewModel = viewModel as CommentRatingStore

        // The handler, link processor and toggle all follow one pattern. Each opens a scope,
        // reuses the remembered instance unless the scope changed or the slot is empty, and is
        // followed by two endGroup calls. None of them takes injection parameters.
        val handlerScope = ComposeInjection.openScope(composerImpl, -1168520582, composerImpl, -1633490746)
        val handlerInputsChanged = composerImpl.changed(null) or composerImpl.changed(handlerScope)
        val rememberedHandler = composerImpl.rememberedValue()
        val handlerValue = if (handlerInputsChanged || rememberedHandler === empty) {
            ComposeInjection.inject(EventHandler::class.java, handlerScope, null, null, composerImpl)
        } else {
            rememberedHandler
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        val eventHandler = handlerValue as EventHandler

        val linkScope = ComposeInjection.openScope(composerImpl, -1168520582, composerImpl, -1633490746)
        val linkInputsChanged = composerImpl.changed(null) or composerImpl.changed(linkScope)
        val rememberedLinkProcessor = composerImpl.rememberedValue()
        val linkValue = if (linkInputsChanged || rememberedLinkProcessor === empty) {
            ComposeInjection.inject(LinkProcessor::class.java, linkScope, null, null, composerImpl)
        } else {
            rememberedLinkProcessor
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        val linkProcessor = linkValue as LinkProcessor

        val toggleScope = ComposeInjection.openScope(composerImpl, -1168520582, composerImpl, -1633490746)
        val toggleInputsChanged = composerImpl.changed(null) or composerImpl.changed(toggleScope)
        val rememberedToggle = composerImpl.rememberedValue()
        val toggleValue = if (toggleInputsChanged || rememberedToggle === empty) {
            ComposeInjection.inject(ToggleState::class.java, toggleScope, null, null, composerImpl)
        } else {
            rememberedToggle
        }
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        val toggle = toggleValue as ToggleState

        // The screen receives the latest value collected from the store's state flow, cast to
        // CommentRatingState.
        val ratingState = RuntimeStates.collectState(
            commentRatingViewModel.stateHolder().stateFlow(),
            composerImpl,
            0
        ).value as CommentRatingState
        // The toggle's enabled flag is collected the same way and passed to the screen as its
        // second argument.
        val isToggleEnabled = ToggleStates.collectEnabled(toggle, composerImpl, 0) as Boolean

        var onEvent = composerImpl.rememberedValue()
        // The event callback is created only while the slot is empty. It therefore keeps the
        // handler, context, store, id, type, router and link processor captured on the first pass,
        // and later changes to any of them do not reach it.
        if (onEvent === empty) {
            val handler: (CommentRatingEvent) -> Unit = { ratingEvent ->
                handleEvent(
                    eventHandler,
                    navigationEventDispatcher,
                    commentRatingViewModel,
                    materialId,
                    materialType,
                    ratingRouter,
                    linkProcessor,
                    ratingEvent
                )
            }
            composerImpl.updateRememberedValue(handler)
            onEvent = handler
        }
        RatingBottomSheetScreen.RatingBottomSheet(
            ratingState,
            isToggleEnabled,
            onEvent as (CommentRatingEvent) -> Unit,
            composerImpl,
            384,
            0
        )
    }

    /**
     * Фабрика параметров для BackStack
     */
    private fun provideBackStackFactory(context: Context2) = Parameters.parametersOf(context)

    /**
     * Фабрика параметров для стора рейтинга
     */
    private fun provideRatingFactory(
        ratingRouter: CommentRatingRouter,
        materialId: Int
    ) = Parameters.parametersOf(ratingRouter, materialId)

    /**
     * Передаёт событие экрана рейтинга обработчику
     */
    private fun handleEvent(
        eventHandler: EventHandler,
        context: Context2,
        commentRatingViewModel: CommentRatingStore,
        materialId: Int,
        materialType: String,
        ratingRouter: CommentRatingRouter,
        linkProcessor: LinkProcessor,
        event: CommentRatingEvent
    ) {
        // EventHandler.handle takes its arguments in a different order from this method's
        // parameters: the context first, then the event, store, id, type, router and link
        // processor.
        eventHandler.handle(context, event, commentRatingViewModel, materialId, materialType, ratingRouter, linkProcessor)
    }
}
