/*
 * Packs three captured values and an integer selector into one two-argument function object, so
 * one class serves many call sites with different bodies. invoke switches on switchId. Most
 * branches cast the captures and forward them, with p1 as a Composer and p2 as an Int flag word,
 * to a screen-level composable. Several branches emit a layout node directly through the Composer
 * node API, while branches 4, 7, 11 and 17 treat the arguments as plain values. Captures are fixed
 * at construction and shared by every call, so branch 7's FloatRef builds up a running total
 * across calls; the secondary constructors reorder their arguments into the slots each branch's
 * casts expect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambda

import androidx.compose.ui.materializeModifier
import app.dispatch.h0_2
import androidx.compose.ui.tooling.PreviewActivity
import app.analytics2.EndlessFeedAnalytics
import app.cart2.CartModel
import app.category.ui.CategoryScreenKt
import app.collapsible.CollapsibleLayouts
import app.collapsible.CollapsibleState
import app.detail.ui.AmountCardKt
import app.config2.Banner
import feedback.complaints.MaterialMenuActionsStore
import app.food.FoodScreenKt
import app.fridge.FridgeRecipeListState
import fridge.recipe.handler.FridgeRecipeListViewKt
import app.main.MainState
import app.materials4.EventSource
import app.materials4.MaterialFilter
import app.materials4.MaterialType
import material.NewsState
import news.ui.NewsViewKt
import app.dispatch6.ProfilePrivateState
import app.privacy.PrivacySettings
import app.profile.single.ProfilePublicState
import app.profile.tag.ProfileCardViewKt
import app.profile2.ComposableScreensKt
import app.recipe.content.RecipeContent
import app.recipe.details.RecipeActions
import app.recipe.details.RecipeState
import app.recipe.details.RecipeInfo
import app.recipe.ui.RecipeInfoKt
import app.recipe.ui.RouterKt
import app.recipe.ui.VariedMoreSectionKt
import app.velmeza.model.VelmeZaModel
import app.velmeza.ui.VelmeZaComposables
import app.search.ui2.SearchMaterialsComposablesKt
import main.ui.FeedSections
import app.state.MainContractKt
import app.store.category.CategoryState
import store.search.StoreSearchState
import app.store.subcategory.SubCategoryState
import cart.ui.CartScreenKt
import app.ui.age.confirmation.AgeConfirmationKt
import app.ui.screens.ProfilePrivateViewKt
import app.ui.interaction.b2_2
import app.coroutines2.b1_2
import app.graphics.i_2
import app.ui.f4_2
import app.ui.l3_2
import app.ui.m4_2
import app.ui.r2_2
import app.ui.u0_2
import app.pixels.t2
import app.pixels.v2_2
import e2.v_2
import app.ui.core.a0_2
import app.ui.core.l1_2
import app.ui.core.t_2
import app.ui.core.y1_2
import androidx.compose.runtime.MutableState
import app.core.j_2
import androidx.compose.runtime.Composer
import java.util.Arrays
import kotlin.jvm.internal.Ref
import app.layout2.c1_2
import app.layout2.m0_2
import ru.x5.feature_materials.markup.ui.MarkupViewKt
import ru.x5.feature_recipe_order.order.mvi.OrderActions
import ru.x5.feature_recipe_order.order.mvi.OrderState
import app.compose.runtime.y_2
import androidx.compose.ui.Modifier
import ui.layout.g_2
import z.y0_2

/**
 * Two-argument lambda that dispatches on [switchId] to one of several bodies,
 * using the three captured values.
 */
class DispatchLambda(
    val capturedElement1: Any?,
    val capturedElement2: Any?,
    val capturedElement3: Any?,
    val switchId: Int
) : (Any?, Any?) -> Any? {

    /**
     * Routes (String, Modifier, Function0) to branch 8: p1 goes to slot 1, the Function0 p3 to
     * slot 2 and the Modifier p2 to slot 3, which is where branch 8 reads the Modifier and the
     * callback.
     */
    constructor(p1: String, p2: Modifier, p3: Function0<*>) : this(p1, p3, p2, 8)

    /**
     * Moves the Function0 p1 into slot 2 and p2 into slot 1, keeping p4 as the selector; for
     * example (cb, info, more, 29) gives slot1 = info, slot2 = cb, slot3 = more, and the else
     * branch then reads slot 2 as its first argument.
     */
    constructor(p1: Function0<*>, p2: Any?, p3: Any?, p4: Int) : this(p2, p1, p3, p4)

    /**
     * p4 is ignored and switchId is always 21. Only branch 21 expects the Modifier, b1_2, androidx.compose.runtime.internal.ComposableLambda
     * triple.
     */
    constructor(p1: Modifier, p2: b1_2, p3: androidx.compose.runtime.internal.ComposableLambda, p4: Int) : this(
        p1,
        p2,
        p3,
        21
    )

    /**
     * Every cast happens here, not at construction, so a capture of the wrong type for the stored
     * switchId only surfaces as a ClassCastException on the first call into that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches 1 and 5 start their modifier chains from this empty Modifier companion rather
        // than from a captured modifier.
        val modifierCompanion = Modifier

        // Values 0 through 28 have their own branches; any other value, including negatives, falls
        // into the final else branch.
        when (switchId) {
            // The caller's Composer and changed-flag Int are passed through untouched, so the
            // callee does its own skipping.
            0 -> return StoreSearchViewKt.StoreSearchView(
                capturedElement1 as StoreSearchState,
                capturedElement2 as () -> Unit,
                capturedElement3 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )

            // Emits one layout node whose children are an optional leading/trailing pair followed
            // by content.
            1 -> {
                val leading = capturedElement1 as ((Any?, Any?) -> Any?)?
                val trailing = capturedElement2 as ((Any?, Any?) -> Any?)?
                val content = capturedElement3 as androidx.compose.runtime.internal.ComposableLambda
                val changed = p2 as Int
                // Compose packs per-argument change bits into changed, and low bits equal to 2
                // mean nothing changed: changed = 2 gives (2 and 3) = 2, so changedParams is false
                // and the body is skipped if the composer is skipping; changed = 3 or 0 forces the
                // body to run.
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                // When skipped, skipToGroupEnd keeps the previous output in place; the else arm is
                // needed so the slot table stays aligned with the last composition.
                if ((changedParams || !composer.skipping)) {
                    val measurePolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(modifierCompanion)
                    val factory = g_2.b
                    // startReusableNode must pair with the endNode at the end; a node is created
                    // only while inserting, otherwise the existing node is reused and only updated
                    // by the calls below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    j_2.H(composer, measurePolicy, g_2.f)
                    j_2.H(composer, localMap, g_2.e)
                    val setCompositeKeyHash = g_2.g
                    // The compound key hash is handed to h0_2.w only on insertion or when the
                    // remembered value differs from it, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        h0_2.w(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    j_2.H(composer, modifier, g_2.d)
                    val leadingContent: androidx.compose.runtime.internal.ComposableLambda?
                    if (leading == null) {
                        // Null and non-null cases use different replace-group keys, so switching
                        // between them is treated as a replacement rather than reusing slots laid
                        // out for the other case.
                        composer.startReplaceGroup(-97968969)
                        composer.endReplaceGroup()
                        leadingContent = null
                    } else {
                        composer.startReplaceGroup(-97968968)
                        leadingContent = androidx.compose.runtime.internal.composableLambda(composer, 1737550099, true, c1.c_2(leading, 0, 0.toByte()))
                        composer.endReplaceGroup()
                    }
                    var trailingContent: androidx.compose.runtime.internal.ComposableLambda? = null
                    // Unlike the leading block, both arms here share the single endReplaceGroup
                    // after the if/else.
                    if (trailing == null) {
                        composer.startReplaceGroup(-97547524)
                    } else {
                        composer.startReplaceGroup(-97547523)
                        trailingContent = androidx.compose.runtime.internal.composableLambda(composer, 1265552690, true, c1.c_2(trailing, 1, 0.toByte()))
                    }
                    composer.endReplaceGroup()
                    // Either argument may be null; both are passed together, and content is then
                    // composed after them inside the same node.
                    c1.j_2.a(leadingContent, trailingContent, composer, 6)
                    content.invoke(composer, 0)
                    // endNode closes the node opened by startReusableNode; content must be
                    // composed before it so its output becomes the node's child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Reading valueState.value during composition subscribes this scope, so a new value
            // recomposes this branch; the value must be a v_2 or the cast fails.
            2 -> {
                val valueState = capturedElement1 as MutableState<Any?>
                val padding = capturedElement2 as y1_2
                val content = capturedElement3 as (Any?, Any?, Any?) -> Any?
                val changed = p2 as Int
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                if ((changedParams || !composer.skipping)) {
                    // The inner lambda u0_2 captures padding and content, and 56 is passed as the
                    // flag word.
                    j_2.a(
                        c1.g1_2.a.a(v_2.d((valueState.value as v_2).a)),
                        androidx.compose.runtime.internal.composableLambda(composer, -869936862, true, u0_2(padding, content, 0)),
                        composer,
                        56
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Emits one node whose modifier chain starts from the captured modifier and then takes
            // scrollState with two true flags; the chain is finished before materializeModifier so
            // the materialized value covers all of it.
            3 -> {
                val modifier = capturedElement1 as Modifier
                val scrollState = capturedElement2 as b2_2
                val content = capturedElement3 as androidx.compose.runtime.internal.ComposableLambda
                val changed = p2 as Int
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                if ((changedParams || !composer.skipping)) {
                    val sized = h0.c_2.C(modifier, 0.0f, l3_2.d, 1)
                    val intrinsicSize = l1_2.Min
                    val scrolled = b0.p_2.v(h0.c_2.I(sized), scrollState, true, true)
                    val measurePolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(scrolled)
                    val factory = g_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    j_2.H(composer, measurePolicy, g_2.f)
                    j_2.H(composer, localMap, g_2.e)
                    val setCompositeKeyHash = g_2.g
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        h0_2.w(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    j_2.H(composer, materialized, g_2.d)
                    // content is called through j with the fixed receiver h0.e0_2.a and flag 6
                    // rather than through invoke.
                    content.j(h0.e0_2.a, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Not composable: p1 and p2 are Floats. Both must be keys of anchors, or getValue
            // throws NoSuchElementException; threshold turns the two anchor values into an r2_2
            // whose field a is passed through density.s0 to give distance.
            4 -> {
                val anchors = capturedElement1 as LinkedHashMap<Any?, Any?>
                val threshold = capturedElement2 as (Any?, Any?) -> Any?
                val density = capturedElement3 as w3.c_2
                val from = p1 as Float
                val to = p2 as Float
                val distance = density.s0((threshold(anchors.getValue(from), anchors.getValue(to)) as r2_2).a)
                // Moves distance away from `from` toward `to`: from 0 to 100 with distance 20
                // gives 20, from 100 to 0 gives 80, and equal values give signum 0, so `from` is
                // returned unchanged.
                return Math.signum(to - from) * distance + from
            }

            // Emits one node whose modifier is the companion tagged "border" and extended by i_2.f
            // with the current color and shape; colorState.value is read on each composition, so a
            // color change recomposes this branch.
            5 -> {
                val colorState = capturedElement1 as MutableState<Any?>
                val shape = capturedElement2 as y1_2
                val content = capturedElement3 as ((Any?, Any?) -> Any?)?
                val changed = p2 as Int
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                if ((changedParams || !composer.skipping)) {
                    val tagged = y_2.l(modifierCompanion, "border")
                    val color = (colorState.value as d2.e_2).a
                    val borderWidth = m4_2.a
                    val bordered = i_2.f(tagged, f4_2(color, shape))
                    val measurePolicy = t_2.d(androidx.compose.ui.Alignment.TopStart, true)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(bordered)
                    val factory = g_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    j_2.H(composer, measurePolicy, g_2.f)
                    j_2.H(composer, localMap, g_2.e)
                    val setCompositeKeyHash = g_2.g
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        h0_2.w(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    j_2.H(composer, materialized, g_2.d)
                    // A null content still opens and closes an empty replace group under its own
                    // key, which keeps the group structure consistent between the two cases.
                    if (content == null) {
                        composer.startReplaceGroup(-1295979683)
                    } else {
                        composer.startReplaceGroup(235288868)
                        content.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // All three captures must be Strings here.
            6 -> return AmountCardKt.AmountCard(
                capturedElement1 as String,
                capturedElement2 as String,
                capturedElement3 as String,
                p1 as Composer,
                p2 as Int
            )

            // Not composable: p1 is a Float and p2 is ignored. consumed is shared across calls, so
            // value minus consumed.element is the amount not yet accounted for; for example,
            // consumed 10 and value 25 feed 15 into scrolling.d before the logic call.
            7 -> {
                val consumed = capturedElement1 as Ref.FloatRef
                val scrolling = capturedElement2 as v2_2
                val scope = capturedElement3 as t2
                val value = p1 as Float
                val delta = scrolling.h(scrolling.d(value - consumed.element))
                val logic = scope.a
                val consumedDelta = scrolling.d(scrolling.g(logic.c(logic.k, delta, 1)))
                // Only the amount returned from logic.c, after scrolling.g and scrolling.d, is
                // added, so consumed tracks what was taken rather than what was offered.
                consumed.element += consumedDelta
                return Unit
            }

            // Slot order here is 1, 3, 2, matching the constructor that takes (String, Modifier,
            // Function0).
            8 -> return MarkupViewKt.MarkupView(
                capturedElement1 as String,
                capturedElement3 as Modifier,
                capturedElement2 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )

            9 -> return VelmeZaComposables.VelmeZa(
                capturedElement1 as OrderState,
                capturedElement2 as OrderActions,
                capturedElement3 as VelmeZaModel,
                p1 as Composer,
                p2 as Int
            )

            // Slots 1 and 3 must both be two-argument functions, with the CollapsibleState in slot
            // 2.
            10 -> return CollapsibleLayouts.CollapsibleLayout(
                capturedElement1 as (Any?, Any?) -> Any?,
                capturedElement2 as CollapsibleState,
                capturedElement3 as (Any?, Any?) -> Any?,
                p1 as Composer,
                p2 as Int
            )

            // Not composable: p1 is a Float and p2 is ignored. Each call builds a new f9.v_2 from
            // the value and the fixed animatable and target, then hands it with scope to eq.f0_2.E
            // and returns Unit.
            11 -> {
                val scope = capturedElement1 as kotlinx.coroutines.CoroutineScope
                val animatable = capturedElement2 as y0_2
                val target = capturedElement3 as e9.j_2
                val value = p1 as Float
                eq.f0_2.E(scope, null, null, f9.v_2(value, animatable, target, null), 3)
                return Unit
            }

            12 -> return ComposableScreensKt.ProfilePublicScreen(
                capturedElement1 as List<*>,
                capturedElement2 as ProfilePublicState,
                capturedElement3 as (Any?) -> Unit,
                p1 as Composer,
                p2 as Int
            )

            13 -> return FoodScreenKt.FoodScreen(
                capturedElement1 as SubCategoryState,
                capturedElement2 as () -> Unit,
                capturedElement3 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )

            // Slots 2 and 1 are swapped in this call, which fits the constructor that moves a
            // leading Function0 into slot 2.
            14 -> return FridgeRecipeListViewKt.FridgeRecipeListView(
                capturedElement2 as () -> Unit,
                capturedElement1 as FridgeRecipeListState,
                capturedElement3 as (Any?) -> Unit,
                p1 as Composer,
                p2 as Int
            )

            15 -> return AgeConfirmationKt.AgeConfirmation(
                capturedElement1 as Modifier,
                capturedElement2 as () -> Unit,
                capturedElement3 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )

            // The same swap as branch 14: the callback in slot 2 goes first and the String in slot
            // 1 goes second.
            16 -> return ProfileCardViewKt.ProfileCardView(
                capturedElement2 as () -> Unit,
                capturedElement1 as String,
                capturedElement3 as String,
                p1 as Composer,
                p2 as Int
            )

            // Not composable: p1 is an EventSource and p2 an Int, and both are forwarded with the
            // callback, analytics and main state captured here.
            17 -> return MainContractKt.dispatchEvent(
                capturedElement1 as (Any?) -> Unit,
                capturedElement2 as EndlessFeedAnalytics,
                capturedElement3 as MainState,
                p1 as EventSource,
                p2 as Int
            )

            18 -> return FeedSections.FeedSection(
                capturedElement1 as MainState,
                capturedElement2 as (Any?, Any?) -> Any?,
                capturedElement3 as EndlessFeedAnalytics,
                p1 as Composer,
                p2 as Int
            )

            19 -> return ProfilePrivateViewKt.ProfilePrivateView(
                capturedElement1 as (Any?) -> Unit,
                capturedElement2 as ProfilePrivateState,
                capturedElement3 as PrivacySettings,
                p1 as Composer,
                p2 as Int
            )

            20 -> return CategoryScreenKt.CategoryScreen(
                capturedElement1 as CategoryState,
                capturedElement2 as () -> Unit,
                capturedElement3 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )

            21 -> {
                val modifier = capturedElement1 as Modifier
                val sheetState = capturedElement2 as b1_2
                val content = capturedElement3 as androidx.compose.runtime.internal.ComposableLambda
                // p1 is cast to Composer rather than Composer, and p2 is never read. The last argument is
                // always androidx.compose.runtime.updateChangedFlags(385).
                val composer = p1 as Composer
                m0_2.i(modifier, sheetState, content, composer, androidx.compose.runtime.updateChangedFlags(385))
                return Unit
            }

            22 -> return NewsViewKt.NewsView(
                capturedElement1 as (Any?) -> Unit,
                capturedElement2 as NewsState,
                capturedElement3 as MaterialMenuActionsStore,
                p1 as Composer,
                p2 as Int
            )

            // Forwards className, methodName and the parameter array to pb.g_2.A only when the
            // body is not skipped.
            23 -> {
                val className = capturedElement1 as String
                val methodName = capturedElement2 as String
                val parameters = capturedElement3 as Array<Any?>
                val changed = p2 as Int
                val previewValue = PreviewActivity.d
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                if ((changedParams || !composer.skipping)) {
                    // Arrays.copyOf passes the callee a new array of the same length, so it never
                    // holds the captured array that every call shares.
                    pb.g_2.A(className, methodName, composer, *Arrays.copyOf(parameters, parameters.size))
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            24 -> return SearchMaterialsComposablesKt.SearchMaterials(
                capturedElement1 as Banner,
                capturedElement2 as MaterialType,
                capturedElement3 as (Any?) -> Unit,
                p1 as Composer,
                p2 as Int
            )

            25 -> return CartScreenKt.CartScreen(
                capturedElement1 as (Any?) -> Unit,
                capturedElement2 as CartModel,
                capturedElement3 as String,
                p1 as Composer,
                p2 as Int
            )

            // Unlike branches 1, 3 and 5, the key hash and node updates here go through j_2.w and
            // j_2.D unconditionally instead of the inserting/rememberedValue check.
            26 -> {
                val modifier = capturedElement1 as Modifier
                val sizeState = capturedElement2 as MutableState<Any?>
                val content = capturedElement3 as androidx.compose.runtime.internal.ComposableLambda
                val changed = p2 as Int
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as Composer
                if ((changedParams || !composer.skipping)) {
                    // Remembered callback, created once per composition slot
                    var positionCallback = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never written, so c1_2 is built with
                    // sizeState only on the first composition of this slot; later compositions
                    // reuse that object and keep the sizeState it was built with.
                    if (positionCallback === Composer.Empty) {
                        positionCallback = c1_2(sizeState, 5)
                        composer.updateRememberedValue(positionCallback)
                    }
                    // The remembered object is cast to a one-argument function and attached to
                    // modifier by y_2.n before materialization.
                    val observed = y_2.n(modifier, positionCallback as (Any?) -> Unit)
                    val measurePolicy = t_2.d(androidx.compose.ui.Alignment.TopStart, true)
                    val hashCode = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(observed)
                    val factory = g_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    j_2.H(composer, measurePolicy, g_2.f)
                    j_2.H(composer, localMap, g_2.e)
                    j_2.w(composer, hashCode, g_2.g)
                    j_2.D(composer, g_2.h)
                    j_2.H(composer, materialized, g_2.d)
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            27 -> return RouterKt.Router(
                capturedElement1 as RecipeContent,
                capturedElement2 as MaterialFilter,
                capturedElement3 as RecipeActions,
                p1 as Composer,
                p2 as Int
            )

            // Slot 3 must be a MutableState, which RecipeInfoSection receives as it is.
            28 -> return RecipeInfoKt.RecipeInfoSection(
                capturedElement1 as RecipeState,
                capturedElement2 as (Any?) -> Unit,
                capturedElement3 as MutableState<Any?>,
                p1 as Composer,
                p2 as Int
            )

            else -> return VariedMoreSectionKt.VariedMoreSection(
                capturedElement2 as () -> Unit,
                capturedElement1 as RecipeInfo,
                capturedElement3 as () -> Unit,
                p1 as Composer,
                p2 as Int
            )
        }
    }
}
