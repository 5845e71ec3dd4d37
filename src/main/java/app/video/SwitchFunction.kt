/*
 * Dispatches one untyped argument to one of many fixed operations, chosen by the id given at
 * construction, so a single function type serves store reducers, navigation calls, text-offset
 * calculations, an orientation builder, annotated-string range expansion and a node call. Each
 * branch casts the argument to the type its target expects, so passing the wrong type for an id
 * throws at the cast. Ids 0 through 28 have their own branches, and every other id, negative ones
 * included, falls through to the recipes-state mapper. An instance holds no state besides the id,
 * so it can be reused freely.
 */
package app.video

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import app.di13.ActivityState
import app.di13.NavigatorImpl
import app.feature.module.FeatureModule
import app.feed.event.RecipesState
import app.coroutines2.q0_2
import com.google.android.gms.internal.measurement.k5_2
import semantics.u_2
import semantics.z_2
import i3.n0_2
import material.NewsState
import textinput.e_2
import textinput.v_2
import preferences.storage.FlagPair
import preferences.storage.NavigationEvent
import app.layout2.i1_2
import app.layout2.m0_2
import ru.x5.feature_news.mvi.NewsStore
import ru.x5.food.mvi.ActivityStore
import subscriptions.SubscriptionAction
import subscriptions.SubscriptionsStore

// Single-argument function that runs one of several bodies, chosen by id.
class SwitchFunction constructor(@JvmField val id: Int) : (Any?) -> Any? {
    /**
     * The id is fixed per instance, so a given instance always takes the same branch. Casts use
     * as, so a null or mismatched argument throws instead of producing null.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                return noopEffectFlag(value as Boolean)
            }
            1 -> {
                return NavigatorImpl.navigateAndTrack(value as NavigationEvent)
            }
            2 -> {
                return NavigatorImpl.popUpToInclusive(value as FlagPair)
            }
            3 -> {
                return ActivityStore.clearDialogs(value as ActivityState)
            }
            4 -> {
                return ActivityStore.applyLoadingEnabled(value as ActivityState)
            }
            5 -> {
                return ActivityStore.resetAllFlags(value as ActivityState)
            }
            6 -> {
                return ActivityStore.resetFlags(value as ActivityState)
            }
            7 -> {
                return ActivityStore.applyVpnFlag(value as ActivityState)
            }
            8 -> {
                return ActivityStore.clearStatus(value as ActivityState)
            }
            9 -> {
                return ActivityStore.applyNotificationFlag(value as ActivityState)
            }
            10 -> {
                // Ids 10 and 11 only check that the argument is an n0_2, and id 12 below does the
                // same for v_2; each returns Unit and does nothing else.
                value as n0_2
                return Unit
            }
            11 -> {
                value as n0_2
                return Unit
            }
            12 -> {
                value as v_2
                return Unit
            }
            13 -> {
                val selection = value as q0_2
                val text = selection.g.c

                // Masking with 0xffffffffL keeps the low 32 bits of the Long f, and toInt
                // reinterprets them, so for f = 0x0000000500000003 the offset is 3.
                val cursorOffset = (selection.f and 0xffffffffL).toInt()

                // Start of the character (or emoji) right before the cursor, or -1 if there is none.
                val previous = run {
                    // At offset 0 there is nothing before it, so the result is -1 and the branch
                    // returns null. When m0_2.w() yields null, or its b call returns a negative
                    // value, the JDK code-point step back is used instead; for a surrogate pair
                    // right before offset 5 that gives 3.
                    if (cursorOffset > 0) {
                        val iterator = m0_2.w()
                        if (iterator == null) {
                            Character.offsetByCodePoints(text, cursorOffset, -1)
                        } else {
                            val emojiAware = iterator.b(text, cursorOffset - 1)
                            if (emojiAware < 0) {
                                Character.offsetByCodePoints(text, cursorOffset, -1)
                            } else {
                                emojiAware
                            }
                        }
                    } else {
                        -1
                    }
                }

                // The pair passed to e_2 holds the distance back from the offset first and 0
                // second; with offset 5 and previous 3 it is e_2(2, 0).
                return if (previous != -1) {
                    e_2(cursorOffset - previous, 0)
                } else {
                    null
                }
            }
            14 -> {
                val selection = value as q0_2
                val text = selection.g.c

                val cursorOffset = (selection.f and 0xffffffffL).toInt()
                // A result of -1 from m0_2.s means no position was found, which yields null;
                // otherwise the pair is (0, next - offset), so offset 3 and next 5 give e_2(0, 2).
                val next = m0_2.s(cursorOffset, text)

                return if (next != -1) {
                    e_2(0, next - cursorOffset)
                } else {
                    null
                }
            }
            15 -> {
                val selection = value as q0_2
                // Ids 15 to 18 share one shape: a null result from the selection's lookup yields
                // null. Ids 15 and 17 put offset minus value first, so offset 10 and value 4 give
                // e_2(6, 0), while ids 16 and 18 put value minus offset second.
                val nextKit = selection.e()
                if (nextKit != null) {
                    return e_2((selection.f and 0xffffffffL).toInt() - nextKit.toInt(), 0)
                }
                return null
            }
            16 -> {
                val selection = value as q0_2
                val nextKit = selection.d()
                if (nextKit != null) {
                    return e_2(0, nextKit.toInt() - (selection.f and 0xffffffffL).toInt())
                }
                return null
            }
            17 -> {
                val selection = value as q0_2
                val nextKit = selection.c()
                if (nextKit != null) {
                    return e_2((selection.f and 0xffffffffL).toInt() - nextKit.toInt(), 0)
                }
                return null
            }
            18 -> {
                val selection = value as q0_2
                val nextKit = selection.b()
                if (nextKit != null) {
                    return e_2(0, nextKit.toInt() - (selection.f and 0xffffffffL).toInt())
                }
                return null
            }
            19 -> {
                // Expects a list with a Float at index 0 and a Boolean at index 1; true selects
                // Vertical, so [12f, true] builds i1_2(Vertical, 12f). A list shorter than two
                // elements throws IndexOutOfBoundsException.
                val it = value as List<*>
                val orientation = if (it[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val offset = it[0] as Float
                return i1_2(orientation, offset)
            }
            20 -> {
                val range = value as AnnotatedString.Range<*>
                // Items that are not links, and links with none of the four style slots set, pass
                // through as a one-element array.
                val link = range.item as? LinkAnnotation
                if (link != null) {
                    val styles = link.styles
                    val hasLinkStyles = styles != null &&
                        (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)
                    // When only the focused, hovered or pressed style is set, style is null and an
                    // empty SpanStyle is used, so this branch always returns two ranges.
                    if (hasLinkStyles) {
                        // Adds the link's base style as a separate range over the same text.
                        val style = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        return k5_2.n(
                            arrayOf<AnnotatedString.Range<*>>(range, AnnotatedString.Range(style, range.start, range.end))
                        )
                    }
                }
                return k5_2.n(arrayOf<AnnotatedString.Range<*>>(range))
            }
            21 -> {
                val node = value as z_2
                // Calls c on the node with u_2.A and Unit, then returns Unit.
                node.c(u_2.A, Unit)
                return Unit
            }
            22 -> {
                return NewsStore.reduceOnInit(value as NewsState)
            }
            23 -> {
                return NewsStore.reduceOnLoad(value as NewsState)
            }
            24 -> {
                return NewsStore.reduceOnRefresh(value as NewsState)
            }
            25 -> {
                return NewsStore.reduceOnContent(value as NewsState)
            }
            26 -> {
                return NewsStore.reduceOnError(value as NewsState)
            }
            27 -> {
                return NewsStore.reduceOnClose(value as NewsState)
            }
            28 -> {
                return SubscriptionsStore.reduceSubscriptions(value as SubscriptionAction)
            }
            else -> {
                // Any id outside 0..28 lands here, so an unexpected id fails only at the cast to
                // RecipesState, not on the id itself.
                return FeatureModule.mapRecipesState(value as RecipesState)
            }
        }
    }
}
